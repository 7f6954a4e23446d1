/*
 * Shows a centred dialog built from the loading layout, whose only bound view is a text label, and
 * an outside touch does not dismiss it. onCreate sets the layout, binds the label and sizes the
 * window to half the display width. It then writes the text passed to the three-argument
 * constructor into the label. The other constructors leave that text null.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solveren.haima.R;

import java.util.Objects;

/**
 * 描述：loading
 */
public class LoadingDialog extends Dialog {
   private Context context;
   private String text;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    public LoadingDialog(Context context) {
        super(context);
        this.context=context;
    }

    public LoadingDialog(Context context, int themeResId,String text) {
        super(context, themeResId);
        this.context=context;
        this.text=text;
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        this.setContentView(R.layout.loading_dialog);
        ButterKnife.bind(this);
        // The stored context is cast to Activity, so the dialog must be created with an Activity
        // or onCreate throws ClassCastException.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                Display display = windowManager.getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                // Half of the display width, truncated: a display 1080 pixels wide gives 540.
                lp.width = (int) (0.5*outSize.x);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
        this.setCanceledOnTouchOutside(false);
        // Runs after binding because mTvContext is only set by ButterKnife.bind.
        setText(text);
    }

    private void setText(String mText) {
        mTvContext.setText(mText);
    }
}
