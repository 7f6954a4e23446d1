/*
 * Shows a centered confirmation dialog with the title and body text given to the constructor, plus
 * cancel and confirm buttons. onCreate inflates agree_dialog, fills the views through initView,
 * then sets the window to 80% of the display width. Cancel dismisses the dialog. Confirm only
 * forwards to the AgreeListener set with setOutListener, so closing the dialog after confirm is up
 * to that listener.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solveren.haima.R;

import java.util.Objects;

public class AgreeDialog extends Dialog {
    private final String title;
    private final String text;
    private final Activity mActivity;
    private AgreeListener mAgreeListener;

    public AgreeDialog(Activity activity, int themeResId , String title, String text) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.title = title;
        this.text = text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Requires a window and throws NullPointerException if there is none. Centering is set
        // before the layout is inflated.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.agree_dialog);
        initView();
        WindowManager manager = mActivity.getWindowManager();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                Display d = manager.getDefaultDisplay();
                Point point = new Point();
                d.getSize(point);
                // Width example: a display 1080 pixels wide gives (int)(0.8 * 1080) = 864 pixels.
                // The height keeps the window's existing value.
                params.width = (int) (0.8 * point.x);
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        }
        // Taps outside the window no longer dismiss it. The back key can still cancel it, since
        // cancelable is left at the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // Must run after setContentView, because findViewById searches the inflated agree_dialog
        // layout. A missing id makes the setText or listener calls below throw
        // NullPointerException.
        TextView mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        TextView mTvTitle = (TextView) findViewById(R.id.textView);
        TextView mTvContext = (TextView) findViewById(R.id.tv_context);
        mTvTitle.setText(title);
        mTvContext.setText(text);
        mTvCancel.setOnClickListener(view -> dismiss());
        mTvConfirm.setOnClickListener(view -> setConfirm());
    }

    private void setConfirm() {
        // With no listener registered, a confirm tap does nothing and the dialog stays open.
        if (mAgreeListener != null) {
            mAgreeListener.confirm();
        }
    }

    public void setOutListener(AgreeListener mAgreeListener) {
        this.mAgreeListener = mAgreeListener;
    }

    public interface AgreeListener {
        void confirm();
    }
}
