/*
 * Shows a centered result dialog 80% of the display width, with a close icon and a confirm label.
 * Both dismiss the dialog and then notify an optional ConfirmListener. onCreate sets the layout
 * and size first, then initView looks up the two views and initListener attaches their handlers.
 * That order is required because the handlers need the views.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.R;

import java.util.Objects;

public class CashResultDialog extends Dialog {
    private Context context;
    private ConfirmListener mListener;
    private ImageView mIvClose;
    private TextView mTvConfirm;

    public CashResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.cash_result_dialog);
        // The context is cast to Activity to reach its WindowManager, so a non-Activity context
        // throws ClassCastException here.
        WindowManager manager = ((Activity) context).getWindowManager();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                Display d = manager.getDefaultDisplay();
                Point point = new Point();
                d.getSize(point);
                // Example: a display 720 pixels wide gives (int)(0.80 * 720) = 576 pixels.
                params.width = (int) (0.80 * point.x);
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        }
        // Outside taps do not dismiss the dialog, so it closes through its two views or the back
        // key.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        // Both handlers dismiss first and then notify, so the close icon is reported to the
        // listener the same way as confirm.
        mIvClose.setOnClickListener(v -> {
            dismiss();
            setConfirm();
        });
        mTvConfirm.setOnClickListener(v -> {
            dismiss();
            setConfirm();
        });
    }

    private void setConfirm() {
        // With no listener registered, a tap only dismisses the dialog.
        if (mListener != null) {
            mListener.confirm();
        }
    }

    public void setConfirmListener(ConfirmListener mListener) {
        this.mListener = mListener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
