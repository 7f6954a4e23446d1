/*
 * Shows a full-width, undimmed panel at the bottom of the screen with three option images, a reset
 * label and a seek bar. It reports level changes to a DialogClickListener as (channel, progress)
 * pairs. Two levels are kept, Beauty for channel 1 and whiten for channel 2, and both start at 60.
 * The state flag picks which level the seek bar edits. onViewClicked switches the selected option,
 * points the seek bar at the matching level, or resets that level.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;
import com.solveren.haima.view.IndicatorSeekBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.Objects;

public class BeautyDialog extends Dialog {
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.iv_one)
    QMUIRadiusImageView mIvOne;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.iv_two)
    QMUIRadiusImageView mIvTwo;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.iv_three)
    QMUIRadiusImageView mIvThree;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.sb_beauty)
    IndicatorSeekBar mSbBeauty;
    private Activity mActivity;
    private DialogClickListener mListener;
    /**
     * Level for channel 1. It starts at 60, drops to 0 when the first option is chosen, and
     * returns to 60 on reset while state is true.
     */
    private int Beauty = 60;
    /**
     * Level for channel 2, with the same start, zeroing and reset values as Beauty.
     */
    private int whiten = 60;
    /**
     * True while the seek bar edits Beauty (channel 1) and false while it edits whiten (channel
     * 2). Only the second and third options change it.
     */
    private boolean state = true;

    public BeautyDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broadcast_beauty_dialog);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view. The annotated fields stay null until this call.
        ButterKnife.bind(this);
        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        if (window != null) {
            // Clearing the decor padding, together with width = point.x below, lets the panel span
            // the whole display width with no inset.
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
            params.width = point.x ;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A dimAmount of 0 leaves the content behind the panel undimmed.
            params.dimAmount = 0;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        // Registered after binding, since mSbBeauty is null before ButterKnife.bind.
        initListener();
    }

    private void initListener() {
        mSbBeauty.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                // Each progress value is stored in the level that state selects and reported at
                // once, so a drag sends one callback for every change.
                if (state) {
                    Beauty = progress;
                    setBeauty(1, Beauty);
                } else {
                    whiten = progress;
                    setBeauty(2, whiten);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.iv_one, R.id.tv_reset, R.id.iv_two, R.id.iv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
                // The first option reports 0 on both channels but leaves state as it was. The
                // reset label is made INVISIBLE, so it keeps its layout space, while the seek bar
                // is GONE and collapses.
                Beauty = 0;
                whiten = 0;
                setBeauty(1, Beauty);
                setBeauty(2, whiten);
                mTvReset.setVisibility(View.INVISIBLE);
                mSbBeauty.setVisibility(View.GONE);
                mIvOne.setBackgroundResource(R.drawable.broadcast_btn_line);
                mTvOne.setTextColor(mActivity.getResources().getColor(R.color.btn_line));
                mIvTwo.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvTwo.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                mIvThree.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvThree.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                break;
            case R.id.iv_two:
                // The selected option gets the broadcast_btn_line background and btn_line text
                // color. The other two get broadcast_btn_bg and broadcast_dialog_text.
                mTvReset.setVisibility(View.VISIBLE);
                mSbBeauty.setVisibility(View.VISIBLE);
                mIvOne.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvOne.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                mIvTwo.setBackgroundResource(R.drawable.broadcast_btn_line);
                mTvTwo.setTextColor(mActivity.getResources().getColor(R.color.btn_line));
                mIvThree.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvThree.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                // State is set before setProgress so the bar shows Beauty. For example, after the
                // first option the bar moves to 0, not 60.
                state = true;
                mSbBeauty.setProgress(Beauty);
                break;
            case R.id.iv_three:
                mTvReset.setVisibility(View.VISIBLE);
                mSbBeauty.setVisibility(View.VISIBLE);
                mIvOne.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvOne.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                mIvTwo.setBackgroundResource(R.drawable.broadcast_btn_bg);
                mTvTwo.setTextColor(mActivity.getResources().getColor(R.color.broadcast_dialog_text));
                mIvThree.setBackgroundResource(R.drawable.broadcast_btn_line);
                mTvThree.setTextColor(mActivity.getResources().getColor(R.color.btn_line));
                state = false;
                mSbBeauty.setProgress(whiten);
                break;
            case R.id.tv_reset:
                // Reset restores only the channel being edited. For example, with state false,
                // whiten becomes 60 and (2, 60) is reported, while Beauty keeps its value.
                if (state) {
                    Beauty = 60;
                    setBeauty(1, Beauty);
                    mSbBeauty.setProgress(Beauty);
                } else {
                    whiten = 60;
                    setBeauty(2, whiten);
                    mSbBeauty.setProgress(whiten);
                }
                break;
            default:
                break;
        }

    }

    /**
     * With no listener registered, values are dropped but levels still change locally. A listener
     * set later receives only subsequent changes.
     */
    private void setBeauty(int i, int progress) {
        if (mListener != null) {
            mListener.setBeauty(i, progress);
        }
    }

    public void setClickListener(DialogClickListener mListener) {
        this.mListener = mListener;
    }

    public interface DialogClickListener {
        void setBeauty(int i, int progress);
    }
}
