/*
 * Lets the user pick a gender in a centered dialog and reports the pick as an int. Each time the
 * dialog is shown, onStart loads the saved gender from the first BuyerLoginCache row and marks it.
 * Tapping a row moves the mark, confirm hands the current value to the GenderListener, and cancel
 * closes without a callback. The dialog saves nothing itself, so the next show starts again from
 * the cache.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;

import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

/**
 * 性别弹窗
 */

public class GenderDialog extends Dialog {

    @BindView(R.id.iv_man)
    ImageView mIvMan;
    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    //0：男，1：女
    private int gender;
    private GenderListener mGenderListener;
    /**
     * Must be an Activity context, since onCreate casts it to get the window manager.
     */
    private Context context;

    public GenderDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GenderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GenderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gender_dialog);
        // Needs the layout set above, because binding looks up the annotated views in it.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getWindow()).setGravity(android.view.Gravity.CENTER);        //设置居中
        }

        //设置宽高
        WindowManager windowManager = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = null;
        if (null != window) {
            lp = window.getAttributes();
        }
        if (null != lp) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Width is 70% of the display width, e.g. 1080 pixels gives 756, with the height
            // wrapping the content.
            lp.width = (int) (point.x * 0.7);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(android.view.Gravity.CENTER);
        }

        //设置无法通过触摸外部取消弹窗
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Expects at least one cached row with a non-null gender; only the first row is read.
        List<BuyerLoginCache> cacheList = LitePal.findAll(BuyerLoginCache.class);
        if (cacheList.get(0).getGender().equals("男")) {
            gender = 0;
        } else if (cacheList.get(0).getGender().equals("女")) {
            gender = 1;
        } else {
            // Any text other than 男 or 女 gives -99, which hides both marks; confirming without
            // tapping a row then reports -99.
            gender = -99;
        }
        setState(gender);
    }

    private void setState(int states) {
        if (states == 0) {
            mIvMan.setVisibility(View.VISIBLE);
            mIvWoman.setVisibility(View.INVISIBLE);
        } else if (states == 1) {
            mIvMan.setVisibility(View.INVISIBLE);
            mIvWoman.setVisibility(View.VISIBLE);
        } else {
            mIvMan.setVisibility(View.INVISIBLE);
            mIvWoman.setVisibility(View.INVISIBLE);
        }
    }

    private void setConfirm(int states) {
        if (null != mGenderListener) {
            mGenderListener.confirm(states);
        }
    }

    public void setGenderListener(GenderListener listener) {
        this.mGenderListener = listener;
    }

    @OnClick({R.id.ll_man, R.id.ll_woman, R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                // Tapping a row changes only the local value and the marks; nothing is reported
                // until confirm.
                gender = 0;
                setState(gender);
                break;
            case R.id.ll_woman:
                gender = 1;
                setState(gender);
                break;
            case R.id.tv_confirm:
                // Dismiss comes before the callback here, and gender holds the last tap or the
                // value loaded in onStart.
                LogUtils.i("gender:" + gender);
                dismiss();
                setConfirm(gender);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface GenderListener {
        void confirm(int gender);
    }

}
