/*
 * Countdown button that shows the remaining seconds as Ns in grey while disabled, then turns red
 * with 重新发送 when the count reaches zero. A Handler bound to the constructing thread ticks once per
 * second, decrementing, redrawing and reposting itself until zero. stopCountDown re-enables the
 * button and drops queued ticks. clearCountDown stops a running count as well and resets the label
 * to 获取验证码 in red.
 */
package com.solveren.haima.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class CounterDownButton extends Button {
    private boolean mIsCountingDown;

    private int mSecond = 0;

    private static final int MSG_COUNT_DOWN = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNT_DOWN) {
                mSecond--;

                displayText();

                // Starting from 2, the button reads 2s, then 1s after one second, and after two
                // seconds 0s is replaced by red 重新发送; a start below 1 never lands on this branch.
                if (mSecond == 0) {
                    stopCountDown();
                    CounterDownButton.this.setTextColor(Color.parseColor("#FF0E3B"));
                    CounterDownButton.this.setText("重新发送");
                }

                if (mIsCountingDown && mSecond > 0) {
                    sendEmptyMessageDelayed(MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
                }
            }
        }
    };

    public CounterDownButton(Context context) {
        super(context);
        init();
    }

    public CounterDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CounterDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach drops queued ticks for a view no longer on screen.
        stopCountDown();
    }

    public void startCountDown(int second) {
        setEnabled(false);
        mSecond = second;
        displayText();
        mIsCountingDown = true;
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
    }

    public void stopCountDown() {
        setEnabled(true);
        mIsCountingDown = false;
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    public void clearCountDown() {
        stopCountDown();
        setTextColor(Color.parseColor("#FF0E3B"));
        setText("获取验证码");
    }

    private void displayText() {
        setTextColor(Color.parseColor("#B7B7B7"));
        setText(mSecond + "s");
    }

}
