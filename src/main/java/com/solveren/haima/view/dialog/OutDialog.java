/*
 * Shows a centred two-button prompt from the seller home layout, with a message label set from the
 * constructor's text. onCreate binds the three labels and sizes the window to 80 percent of the
 * display width using the Activity's window manager. An outside touch does not dismiss it. Cancel
 * dismisses the dialog. Confirm calls the registered OutListener and leaves the dialog open, and
 * does nothing if no listener is set.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;

import java.util.Objects;

/**
 * 描述：seller home out；
 */

public class OutDialog extends Dialog {
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private String text;
    private Activity mActivity;

    /**
     * Takes an Activity directly, so onCreate reads its window manager without a cast.
     */
    public OutDialog(Activity mActivity, int themeResId, String text) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.seller_home_dialog);
        ButterKnife.bind(this);
        WindowManager windowManager = mActivity.getWindowManager();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                Display display = windowManager.getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                // Eighty percent of the display width, truncated to int: a display 720 pixels wide
                // gives 576.
                lp.width = (int) (0.8 * outSize.x);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
        this.setCanceledOnTouchOutside(false);
        // Must follow ButterKnife.bind, which is what sets mTextView.
        setText(text);
    }

    private void setText(String mText) {
        mTextView.setText(mText);
    }

    private void setConfirm() {
        if (mOutListener != null) mOutListener.confirm();
    }

    private OutListener mOutListener;

    /**
     * Can be called before or after show, since the listener is read only when confirm is clicked.
     * A later call replaces the earlier listener.
     */
    public void setOutListener(OutListener listener) {
        this.mOutListener = listener;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                setConfirm();
                break;
        }
    }

    public interface OutListener {
        void confirm();
    }
}
