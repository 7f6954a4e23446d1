/*
 * A date-picker screen that hides its own background and shows a bottom dialog with year, month
 * and day wheels. The chosen date, formatted by TimeUtils.getAuthenticationTimes, goes back under
 * "time" with result code 406 for type "1" or 407 for type "2", and then the activity closes.
 * mLlBg is injected by TimeActivity_ViewBinding and must be bound before initData runs. Any
 * dismissal of the picker also closes the activity.
 */
package com.solveren.haima.activity.toolActivity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.UIUtils;

import java.util.Calendar;

public class TimeActivity extends BaseNormalActivity {

    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    private TimePickerView pvTime;
    private TextView tvTime, tvComplete;
    private Intent mIntent;
    private String type;

    @Override
    protected void initData() {
        mIntent = new Intent();
        // The result is sent back in the launching intent itself, so its original extras return
        // alongside "time".
        mIntent = getIntent();
        // A missing type becomes "null", which matches neither branch. The activity then closes
        // without setting a result, so the caller gets the default canceled result.
        type = "" + mIntent.getStringExtra("type");
        mLlBg.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        //Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 means February: the range runs from 1 February 1900
        // to 1 February 2100, keeping the current time of day.
        startDate.set(1900, 1, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        // Runs when the picker returns data, which the complete button triggers below.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            mIntent.putExtra("time", TimeUtils.getAuthenticationTimes(date));
            if (type.equals("1")) {
                setResult(406, mIntent);
            } else if (type.equals("2")) {
                setResult(407, mIntent);
            }
            UIUtils.dialogBack(TimeActivity.this);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(date -> tvTime.setText(TimeUtils.getAuthenticationTimes(date)))
                .setLayoutRes(R.layout.pv_time_custom, view -> {
                    tvTime = view.findViewById(R.id.tv_time);
                    tvComplete = view.findViewById(R.id.tv_complete);
                    tvTime.setText(TimeUtils.getAuthenticationTimes(null));
                    //自定义布局中的控件初始化及事件处理
                    tvComplete.setOnClickListener(view1 -> {

                        // returnData sends the current wheel date to the selection callback above;
                        // dismiss then closes the picker.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(40, 40, 40, 40, 0, -40)
                .isAlphaGradient(true)
                .build();

        // Closing the picker by any route also closes this host activity.
        pvTime.setOnDismissListener(dialogInterface -> UIUtils.dialogBack(TimeActivity.this));

        // Must come after build, because it reads the picker's dialog and container.
        initTimePicker();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initTimePicker() {
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Makes the picker container full width with zero side margins, anchored to the bottom
            // of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims whatever is behind the dialog to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // The picker is shown even when it has no dialog, in which case the styling above is
        // skipped.
        pvTime.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.start_time;
    }

}
