/*
 * Shows a centred prompt dialog with a message and either a cancel-and-confirm pair or a single
 * confirm button relabelled as a close button. The message and button mode come from the
 * four-argument constructor and are applied in onCreate after ButterKnife.bind fills the view
 * fields. The other constructors leave the message null and the mode false, which hides cancel.
 * Cancel dismisses the dialog, while confirm only calls the SweepCodeListener and leaves closing
 * to that listener.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;

import java.util.Objects;

/**
 * @explain 扫码dialog
 */
public class SweepCodeDialog extends Dialog {

    private Context context;
    private String text;
    /**
     * Set from the constructor's cancel argument: true keeps the cancel button, and false hides
     * it.
     */
    private boolean type;
    private SweepCodeListener mSweepCodeListener;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    public SweepCodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * context must be an Activity, because onCreate casts it to one to reach the window manager.
     */
    public SweepCodeDialog(Context context, int themeResId, String text, boolean cancel) {
        super(context, themeResId);
        this.context = context;
        this.text = text;
        this.type = cancel;
    }

    protected SweepCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = SweepCodeDialog.this.getWindow();
        Objects.requireNonNull(SweepCodeDialog.this.getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.sweep_code_dialog);
        // Binding has to follow setContentView, since the views are looked up in the window's
        // content, and setText and setButton below depend on these fields.
        ButterKnife.bind(this);
        WindowManager wm = ((Activity) context).getWindowManager();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // Width is 75% of the display width, truncated, so a 1080-pixel display gives 810.
                params.width = (int) (0.75 * point.x);
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        }
        setCanceledOnTouchOutside(false);
        setText(text);
        setButton(type);
    }

    /**
     * 设置是否显示取消按钮
     */
    private void setButton(boolean isShow) {
        // This only hides; when isShow is true, the layout's own visibility and label are kept.
        if (!isShow) {
            mLlCancel.setVisibility(View.GONE);
            mTvConfirm.setText("关闭");
        }
    }

    /**
     * 设置提示文本
     */
    private void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * 监听Dialog的按钮
     */
    private void setConfirm() {
        if (mSweepCodeListener != null) {
            mSweepCodeListener.confirm();
        }
    }

    public void setSweepCodeListener(SweepCodeListener onclickListener) {
        this.mSweepCodeListener = onclickListener;
    }


    @OnClick({R.id.ll_cancel, R.id.ll_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                this.dismiss();
                break;
            case R.id.ll_confirm:
                // Confirm does not dismiss: the listener has to close the dialog if needed, and
                // with no listener set the click does nothing.
                setConfirm();
                break;
            default:
                break;
        }
    }

    public interface SweepCodeListener {
        void confirm();
    }
}
