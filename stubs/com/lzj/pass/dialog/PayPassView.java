// Stand-in for PayPassDialog's PayPassView: close icon and hint, six password boxes, a "forgot"
// link and a digit keypad. The sixth digit reports the password to onPassFinish.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;

    private final ImageView close;
    private final TextView hint;
    private final TextView forget;
    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);

        FrameLayout top = new FrameLayout(context);
        close = new ImageView(context);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClose();
            }
        });
        top.addView(close, new FrameLayout.LayoutParams(24 * dp, 24 * dp, Gravity.START | Gravity.CENTER_VERTICAL));
        hint = new TextView(context);
        top.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40 * dp));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp, Color.LTGRAY);
            boxes[i].setBackground(border);
            row.addView(boxes[i], new LayoutParams(0, 44 * dp, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        forget = new TextView(context);
        forget.setGravity(Gravity.END);
        forget.setPadding(0, 8 * dp, 0, 8 * dp);
        forget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
        addView(forget, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        for (String key : keys) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> onKey(key));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = 52 * dp;
            keypad.addView(button, lp);
        }
        addView(keypad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onKey(String key) {
        boolean appended = false;
        if (key.equals("⌫")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!key.isEmpty() && password.length() < LENGTH) {
            password.append(key);
            appended = true;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (appended && password.length() == LENGTH && listener != null) {
            listener.onPassFinish(password.toString());
        }
    }

    public void setCloseImgView(int resId) {
        close.setImageResource(resId);
    }

    public void setHintText(String text) {
        hint.setText(text);
    }

    public void setTvHintColor(int color) {
        hint.setTextColor(color);
    }

    public void setTvHintSize(float sp) {
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setForgetText(String text) {
        forget.setText(text);
    }

    public void setForgetColor(int color) {
        forget.setTextColor(color);
    }

    public void setForgetSize(float sp) {
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
