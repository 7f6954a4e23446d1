/*
 * Countdown button whose text colour is chosen for each run: startCountDown stores the seconds and
 * colour, shows 重新发送 (n), and a Handler on the constructing thread ticks once per second until
 * zero, then re-enables the button with 重新发送. clearCountDown stops any run and shows the caller's
 * text in the last colour used, or #B0B0B0 before any run.
 */
package com.solveren.haima.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomCounterButton extends Button {
    private boolean mIsCountingDown;

    private int mSecond = 0;

    private String mColor = "#B0B0B0";

    private static final int MSG_COUNT_DOWN = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNT_DOWN) {
                mSecond--;

                displayText();

                // Only a tick landing exactly on zero restores the button, so second should be at
                // least 1.
                if (mSecond == 0) {
                    stopCountDown();
                    CustomCounterButton.this.setTextColor(Color.parseColor(mColor));
                    CustomCounterButton.this.setText("重新发送");
                }

                if (mIsCountingDown && mSecond > 0) {
                    sendEmptyMessageDelayed(MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
                }
            }
        }
    };

    public CustomCounterButton(Context context) {
        super(context);
    }

    public CustomCounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCounterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public void startCountDown(int second, String color) {
        setEnabled(false);
        mSecond = second;
        // Color.parseColor runs in displayText right after this, so an unparseable colour throws
        // with the button already disabled and no tick scheduled; the bad value also stays in
        // mColor for clearCountDown.
        mColor = color;
        displayText();
        mIsCountingDown = true;
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
    }

    public void stopCountDown() {
        setEnabled(true);
        mIsCountingDown = false;
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    public void clearCountDown(String text) {
        stopCountDown();
        setTextColor(Color.parseColor(mColor));
        setText(text);
    }

    private void displayText() {
        setTextColor(Color.parseColor(mColor));
        setText("重新发送" + " (" + mSecond + ")");
    }

}
