/*
 * Lets the user choose when a broadcast starts and returns the choice to the caller as a formatted
 * "time" extra with result code 400. Tapping start returns TimeUtils.getBroadcastTimes(null) at
 * once. Tapping setting opens a bottom date-time picker built in initListener, whose confirm
 * button feeds the chosen date into the select callback. The back views, the select callback and
 * any dismissal of the picker all end in UIUtils.dialogBack, and initListener must have run before
 * setting is tapped, since pvTime is created there.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.UIUtils;

import java.util.Calendar;

public class StartTimeActivity extends BaseNormalActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    /**
     * Result intent created in initData and reused by each path that sets the "time" extra.
     */
    Intent mIntent;

    TimePickerView pvTime;

    /**
     * Views of the custom picker layout, assigned when that layout is inflated; tvTime follows the
     * wheels as they move.
     */
    TextView tvTime;
    TextView tvComplete;

    @Override
    public int getLayoutRes() {
        return R.layout.start_time;
    }

    @Override
    protected void initData() {
        mIntent = new Intent();
    }

    @OnClick({R.id.tv_back, R.id.tv_start, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                UIUtils.dialogBack(this);
                break;
            case R.id.tv_start:
                // Uses the same result code 400 as the picker path, so the caller handles both the
                // same way.
                mIntent.putExtra("time", TimeUtils.getBroadcastTimes(null));
                setResult(400, mIntent);
                UIUtils.dialogBack(this);
                break;
            case R.id.tv_setting:
                // pvTime is null until initListener has run.
                pvTime.show();
                break;
        }
    }

    @Override
    protected void initListener() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. The picker range therefore runs
        // from 1 February 2010 to 1 February 2060, keeping the current time of day.
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 1, 1);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // A pick that is not later than UIUtils.timeData(UIUtils.getTIME()) is replaced by
            // getBroadcastTimes(null), so it returns the same value as the start button.
            if (date.getTime() > UIUtils.timeData(UIUtils.getTIME())) {
                mIntent.putExtra("time", TimeUtils.getBroadcastTimes(date));
            } else {
                mIntent.putExtra("time", TimeUtils.getBroadcastTimes(null));
            }

            setResult(400, mIntent);
            UIUtils.dialogBack(this);

        }).setDate(selectedDate).setRangDate(startDate, endDate).setTimeSelectChangeListener(date -> tvTime.setText(TimeUtils.getBroadcastTimes(date)))
                .setLayoutRes(R.layout.pv_time_custom, v -> {
                    tvTime = v.findViewById(R.id.tv_time);
                    tvComplete = v.findViewById(R.id.tv_complete);
                    tvTime.setText(TimeUtils.getBroadcastTimes(null));
                    // returnData passes the current wheel values to the select callback above
                    // before the dialog closes.
                    tvComplete.setOnClickListener(v1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(8)//显示数量
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(40, 40, 40, 40, 0, -40)
                .isAlphaGradient(true)
                .build();
        // Dismissal also calls dialogBack, both after a confirm and when the picker is closed
        // without one.
        pvTime.setOnDismissListener(o -> UIUtils.dialogBack(this));
        initTimePicker();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls dialogBack and is still passed to super, so the default back handling
        // runs as well.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only acts when the picker built a dialog, which isDialog(true) requests. It stretches the
     * picker content to full width at the bottom, slides it in, and dims the screen behind it by
     * 0.3.
     */
    private void initTimePicker() {
        Dialog mTimePickerDialog = pvTime.getDialog();
        if (mTimePickerDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mTimePickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}
