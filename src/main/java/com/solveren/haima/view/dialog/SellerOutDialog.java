/*
 * Presents the seller home prompt as a centred dialog at 80 percent of the display width. It has a
 * message label set from the three-argument constructor's text, plus confirm and cancel labels.
 * Both clicks go only to the SellerOutListener: neither label dismisses the dialog, so the
 * listener decides when to close it. With no listener set, both clicks do nothing. UpViewBg
 * restyles the confirm label once the views are bound.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

public class SellerOutDialog extends Dialog {
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private Context context;
    private String text;
    public SellerOutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SellerOutDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.context = context;
        this.text = text;
    }

    protected SellerOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.seller_home_dialog);
        ButterKnife.bind(this);
        // The context must be an Activity for this cast, although the constructors accept any
        // Context.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                Display display = windowManager.getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                // Truncated to int: a display 1080 pixels wide gives 864.
                lp.width = (int) (0.8 * outSize.x);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
        this.setCanceledOnTouchOutside(false);
        setText(text);
    }

    private void setText(String mText) {
        mTextView.setText(mText);
    }

    /**
     * Call only after show has run onCreate, since mTvConfirm is null until binding.
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on a
     * string it cannot read. bg is the resource id for the background.
     */
    public void UpViewBg(String s, int bg) {
        mTvConfirm.setTextColor(Color.parseColor(s));
        mTvConfirm.setBackgroundResource(bg);
    }

    private void setCancel() {
        // Cancel does not dismiss here; the listener must do that if the dialog should close.
        if (mSellerOutListener != null) mSellerOutListener.cancel();
    }

    private void setConfirm() {
        if (mSellerOutListener != null) mSellerOutListener.confirm();
    }

    private SellerOutListener mSellerOutListener;

    public void setSellerOutListener(SellerOutListener listener) {
        this.mSellerOutListener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setCancel();
                break;
            case R.id.tv_confirm:
                setConfirm();
                break;
        }
    }

    /**
     * Both callbacks run on every click that passes debouncing, and the dialog is still showing
     * when they do.
     */
    public interface SellerOutListener {
        void cancel();
        void confirm();
    }
}
