// Stand-in for Android-PickerView: the chosen date, reported by TimePickerView.returnData().
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
