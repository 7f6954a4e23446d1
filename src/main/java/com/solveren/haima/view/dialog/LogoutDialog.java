/*
 * Asks the user to confirm with a centred dialog showing a message, a confirm label and a cancel
 * label. onCreate loads the layout, binds the three labels and widens the window to 80 percent of
 * the display width. It fills the message from the three-argument constructor's text. A cancel
 * click dismisses the dialog, while a confirm click only calls the LogoutListener, so closing on
 * confirm is the listener's job.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;

import java.util.Objects;

public class LogoutDialog extends Dialog {
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private String text;
    private Context context;
    private LogoutListener mListener;
    public LogoutDialog(Context context) {
        super(context);
        this.context=context;
    }

    public LogoutDialog(Context context, int themeResId,String text) {
        super(context, themeResId);
        this.context=context;
        this.text=text;
    }

    protected LogoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        this.setContentView(R.layout.logout_dialog);
        ButterKnife.bind(this);
        // The context must be an Activity; any other context makes this cast throw.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                Display display = windowManager.getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                // Eighty percent of the display width, truncated: 1080 pixels gives 864.
                lp.width = (int) (0.8*outSize.x);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
        this.setCanceledOnTouchOutside(false);
        setText(text);
    }

    private void setText(String mText) {
        mTvContext.setText(mText);
    }
    private void setConfirm() {
        // With no listener registered, confirm clicks have no effect at all.
        if(mListener!=null)mListener.confirm();
    }
    public void setLogoutListener(LogoutListener listener){
        this.mListener=listener;
    }
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Both ids reach this one handler, so the switch on the clicked view's id picks the
        // action; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                setConfirm();
                break;
        }
    }
    /**
     * Called on every confirm click that passes debouncing, and the dialog stays open.
     */
    public interface LogoutListener{
        void confirm();
    }
}
