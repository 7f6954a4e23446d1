/*
 * Shows a full-width, undimmed panel at the bottom of the screen with four setting buttons. Each
 * tap is reported to a DialogClickListener as an index from 1 to 4. onCreate inflates
 * broadcast_set_dialog, binds the views with ButterKnife and sizes the window. Buttons two to four
 * also flip a private flag and swap their own icon and label. The flags all start true and are
 * never reported, so the displayed state reflects only the taps made in this dialog instance.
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

public class BroadcastSetDialog extends Dialog {
    @BindView(R.id.iv_set_one)
    TextView mIvSetOne;
    @BindView(R.id.tv_set_one)
    TextView mTvSetOne;
    @BindView(R.id.iv_set_two)
    TextView mIvSetTwo;
    @BindView(R.id.tv_set_two)
    TextView mTvSetTwo;
    @BindView(R.id.iv_set_three)
    TextView mIvSetThree;
    @BindView(R.id.tv_set_three)
    TextView mTvSetThree;
    @BindView(R.id.iv_set_four)
    TextView mIvSetFour;
    @BindView(R.id.tv_set_four)
    TextView mTvSetFour;
    private Activity mActivity;
    private DialogClickListener mListener;
    /**
     * isOpen1 belongs to button two, isOpen2 to button three and isOpen3 to button four.
     */
    private boolean isOpen1 = true;
    private boolean isOpen2 = true;
    private boolean isOpen3 = true;

    public BroadcastSetDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broadcast_set_dialog);
        // Must follow setContentView, because the binding searches the window's decor view. The
        // annotated fields stay null until then.
        ButterKnife.bind(this);
        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        if (window != null) {
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);
        }
        WindowManager manager = mActivity.getWindowManager();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            Display d = manager.getDefaultDisplay();
            Point point = new Point();
            d.getSize(point);
            // Full display width and content height. A dimAmount of 0 keeps the screen behind the
            // panel undimmed.
            params.width = point.x ;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @OnClick({R.id.iv_set_one, R.id.iv_set_two, R.id.iv_set_three, R.id.iv_set_four})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_set_one:
                // Button one only reports index 1 and keeps no icon or label state.
                setClick(1);
                break;
            case R.id.iv_set_two:
                // The index is sent before the flag flips, and the index alone does not tell the
                // listener whether the button is now on or off.
                setClick(2);
                // Trace: the first tap, with isOpen1 true, shows live_icon_image_open and
                // no_set_two, then isOpen1 becomes false. The second tap shows
                // live_icon_image_close and set_two.
                if (isOpen1) {
                    mIvSetTwo.setBackgroundResource(R.mipmap.live_icon_image_open);
                    mTvSetTwo.setText(R.string.no_set_two);
                } else {
                    mIvSetTwo.setBackgroundResource(R.mipmap.live_icon_image_close);
                    mTvSetTwo.setText(R.string.set_two);
                }
                isOpen1 = !isOpen1;
                break;
            case R.id.iv_set_three:
                setClick(3);
                // The true branch here picks live_icon_lamp_close with set_three, so the first tap
                // shows the closed lamp.
                if (isOpen2) {
                    mIvSetThree.setBackgroundResource(R.mipmap.live_icon_lamp_close);
                    mTvSetThree.setText(R.string.set_three);
                } else {
                    mIvSetThree.setBackgroundResource(R.mipmap.live_icon_lamp_open);
                    mTvSetThree.setText(R.string.no_set_three);
                }
                isOpen2 = !isOpen2;
                break;
            case R.id.iv_set_four:
                setClick(4);
                // The first tap shows live_icon_mike_open and no_set_four, and later taps
                // alternate, as with button two.
                if (isOpen3) {
                    mIvSetFour.setBackgroundResource(R.mipmap.live_icon_mike_open);
                    mTvSetFour.setText(R.string.no_set_four);
                } else {
                    mIvSetFour.setBackgroundResource(R.mipmap.live_icon_mike_close);
                    mTvSetFour.setText(R.string.set_four);
                }
                isOpen3 = !isOpen3;
                break;
            default:
                break;
        }

    }

    private void setClick(int i) {
        // With no listener registered the tap is not reported, but the icon, label and flag still
        // change.
        if (mListener != null) {
            mListener.setClick(i);
        }
    }

    public void setClickListener(DialogClickListener mListener) {
        this.mListener = mListener;
    }

    public interface DialogClickListener {
        void setClick(int i);
    }
}
