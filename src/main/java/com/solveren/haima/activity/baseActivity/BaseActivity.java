/*
 * Base Activity that drops any touch-down arriving within 100 ms of the last accepted one. It also
 * dismisses the FloatWindow singleton whenever the activity stops.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.view.MotionEvent;

import com.solveren.haima.view.FloatWindow;

/**
 * 所有直接集成Activity 的BaseActivity 基类
 */
public abstract class BaseActivity extends Activity {
    //申明点击的时间
    private long lastClickTime = System.currentTimeMillis();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //防止重复点击，可以避免多次启动Activity 特别快
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isFastDoubleClick()) {
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only an accepted press moves lastClickTime. After a press accepted at 1000 ms, one at 1080
     * ms (gap 80) is dropped and one at 1150 ms (gap 150) is accepted. Because the field starts at
     * creation time, a press within 100 ms of creation is dropped. A negative gap, from the clock
     * moving back, is accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 100) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatWindow.getInstance().dismiss();
    }


}
