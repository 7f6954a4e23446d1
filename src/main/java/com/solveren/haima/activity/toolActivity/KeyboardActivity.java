/*
 * Provides a full-screen text input that opens with optional prefilled text and the soft keyboard
 * showing. It passes non-empty text to a caller-supplied proxy, and it finishes with result code
 * 600 carrying the field's text on cancel, back, send, or when the keyboard closes. The proxy
 * lives in a process-wide singleton with a generation counter, so a closing screen clears it only
 * when no later launch has replaced it. A global layout listener compares the visible window frame
 * between layouts to detect the keyboard going away. A NIM chat room kick-out observer hides the
 * keyboard when that event arrives.
 */
package com.solveren.haima.activity.toolActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

/**
 * 键盘 软键盘键盘虚拟点收缩
 */
public class KeyboardActivity extends BaseNormalActivity {
    private int screenHeight = 0;//屏幕高度,第一次打开的时候确定,因为横竖屏会改变
    private int keyboardOldHeight = -1;//上一次布局时的键盘高度
    private int keyboardNowHeight = -1;//当前布局时的键盘高度
    private EditText mEtMsg;
    private TextView mTvCancel;
    private TextView mTvSend;
    private View rootView;

    private String text;
    /**
     * Snapshot of the manager's generation taken when this screen starts; onDestroy compares
     * against it.
     */
    private int proxyGeneration;
    public static final String EXTRA_TEXT = "inputType";

    /**
     * The proxy is stored before the launch, so the new screen's initData reads the generation
     * that belongs to it. context is cast to Activity and launched with request code 1.
     */
    public static void startActivityForResult(Context context, String text, KeyboardActivityProxy proxy) {
        KeyboardActivityProxyManager.getInstance().setProxy(proxy);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEXT, text);
        intent.setClass(context, KeyboardActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void initData() {
        rootView = findViewById(R.id.ll_input);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtMsg = findViewById(R.id.et_msg);
        mTvSend = findViewById(R.id.tv_send);
        text = getIntent().getStringExtra(EXTRA_TEXT);
        proxyGeneration = KeyboardActivityProxyManager.getInstance().getGeneration();
        // Registers kickOutObserver; onDestroy unregisters the same instance.
        register(true);
        if (!StringUtils.isEmpty(text)) {
            mEtMsg.setText(text);
            // Puts the cursor after the prefilled text.
            mEtMsg.setSelection(text.length());
        }
        UIUtils.showSoftInputFromWindow(this, mEtMsg);
    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(view -> setActivityResult());
        mTvSend.setOnClickListener(view -> {
            text = mEtMsg.getText().toString();
            if (!StringUtils.isEmpty(text)) {
                KeyboardActivityProxy proxy = KeyboardActivityProxyManager.getInstance().getProxy();
                if (proxy != null) proxy.onSendMessage(text);
                // The field is cleared before setActivityResult, so a send returns an empty string
                // in EXTRA_TEXT, while cancel returns the unsent draft.
                mEtMsg.setText("");
                setActivityResult();
            } else {
                ToastUtil.showToast("发送消息不能为空！");
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            if (screenHeight == 0) screenHeight = r.bottom;
            // Example: screenHeight 2000 is taken at the first layout. With the keyboard open
            // r.bottom is 1200, giving a keyboard height of 800. When it closes r.bottom is 2000,
            // giving 0, which differs from 800, so the screen finishes. The first layout only
            // records a value, because the old height is still -1.
            keyboardNowHeight = (screenHeight - r.bottom);
            if (keyboardOldHeight != -1 && keyboardNowHeight != keyboardOldHeight ) {
                if (keyboardNowHeight <= 0) setActivityResult();
            }
            keyboardOldHeight =keyboardNowHeight;
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.key_board;
    }

    @Override
    protected void onDestroy() {
        // Drops the caller's proxy so the singleton stops holding it once this screen is gone,
        // unless a later launch has already set its own.
        if (KeyboardActivityProxyManager.getInstance().getGeneration() == proxyGeneration) {
            KeyboardActivityProxyManager.getInstance().clearProxy();
        }
        register(false);
        super.onDestroy();


    }

    private void register(boolean register) {
        // true adds the observer and false removes it, through the same SDK call.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // A kick-out only hides the keyboard and does not finish the screen.
            hideInputMethod();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setActivityResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出键盘
     */
    private void setActivityResult() {
        hideInputMethod();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEXT, mEtMsg.getText().toString());
        setResult(600, intent);
        finish();
        // Turns off the exit animation so the screen disappears immediately.
        overridePendingTransition(0, 0);
    }


    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtMsg.getWindowToken(), 0);
    }

    /**
     * The holder class defers creating the single instance until getInstance first runs, relying
     * on class initialization.
     */
    private static class KeyboardActivityProxyManager {
        static class InstanceHolder {
            final static KeyboardActivityProxyManager instance = new KeyboardActivityProxyManager();
        }

        public static KeyboardActivityProxyManager getInstance() {
            return InstanceHolder.instance;
        }

        private KeyboardActivityProxy proxy;
        private int generation;

        public void setProxy(KeyboardActivityProxy proxy) {
            this.proxy = proxy;
            // Each setProxy call bumps the generation, even when the same proxy is passed again.
            generation++;
        }

        public int getGeneration() {
            return generation;
        }

        public KeyboardActivityProxy getProxy() {
            return proxy;
        }

        /**
         * The generation is left unchanged, so a later setProxy still counts up from it.
         */
        public void clearProxy() {
            this.proxy = null;
        }
    }

    public interface KeyboardActivityProxy {
        void onSendMessage(String text);
    }
}
