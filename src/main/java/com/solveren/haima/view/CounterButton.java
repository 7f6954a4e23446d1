/*
 * Button that counts down once per second before an SMS code can be resent, disabled while
 * counting and showing 重新发送 (n). The Handler acts as the timer: startCountDown shows the start
 * value and posts the first tick, and each tick decrements, redraws and reposts itself. The tick
 * that reaches zero re-enables the button with the active style. clearCountDown and
 * forbidCountDown only restyle an idle button and leave a running count alone.
 */
package com.solveren.haima.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.solveren.haima.R;
import com.solveren.haima.util.UIUtils;

//发送短信按钮的计时文本
public class CounterButton extends Button {
    private boolean mIsCountingDown;
    private int mSecond = 0;
    /**
     * Created with no Looper argument, so ticks run on the thread that constructs the view.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNT_DOWN) {
                mSecond--;

                displayText();

                // For startCountDown(3): (3) at once, (2) after 1 s, (1) after 2 s, and after 3 s
                // this branch replaces (0) with 重新发送. second must be at least 1, since only a tick
                // landing exactly on zero restores the button.
                if (mSecond == 0) {
                    stopCountDown();
                    CounterButton.this.setBackgroundResource(R.drawable.btn_counter_bg);
                    CounterButton.this.setPadding(UIUtils.dp2px(10), 0, UIUtils.dp2px(10), 0);
                    CounterButton.this.setTextColor(getResources().getColor(R.color.white));
                    CounterButton.this.setText("重新发送");
                }

                // stopCountDown above cleared mIsCountingDown, so the zero tick posts nothing
                // more.
                if (mIsCountingDown && mSecond > 0) {
                    sendEmptyMessageDelayed(MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
                }
            }
        }
    };

    private static final int MSG_COUNT_DOWN = 1;

    public CounterButton(Context context) {
        super(context);
        init();
    }

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CounterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels pending ticks so none run against a view no longer on screen.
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
        // Removing queued ticks is what halts the countdown; the flag alone only stops
        // rescheduling from inside a tick.
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    public void clearCountDown() {
        if (!mIsCountingDown) {
            setBackgroundResource(R.drawable.btn_counter_bg);
            setPadding(UIUtils.dp2px(10), 0, UIUtils.dp2px(10), 0);
            setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void forbidCountDown() {
        if (!mIsCountingDown) {
            setBackgroundResource(R.drawable.btn_not_counter);
            setPadding(UIUtils.dp2px(10), 0, UIUtils.dp2px(10), 0);
            setTextColor(getResources().getColor(R.color.login_home_msg_one));
        }
    }

    private void displayText() {
        setText("重新发送" + " (" + mSecond + ")");
        setBackgroundResource(R.drawable.btn_not_counter);
        setPadding(UIUtils.dp2px(10), 0, UIUtils.dp2px(10), 0);
        setTextColor(getResources().getColor(R.color.login_home_msg_one));
    }

}
