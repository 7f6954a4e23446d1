/*
 * Shows a centered confirmation of a cash withdrawal built from four strings given to the
 * constructor: amount, fee, rate and amount received. onCreate sizes the window to 80% of the
 * display width, then fills the texts and wires the buttons. The close icon just dismisses, while
 * confirm dismisses and then calls the ConfirmListener with no arguments.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.R;

import java.util.Objects;

public class ConfirmCashDialog extends Dialog {

    private final String number;
    private final String charge;
    private final String rate;
    private final String arrival;
    /**
     * Must be an Activity, because onCreate casts it to reach the window manager.
     */
    private final Context context;
    private ImageView mIvClose;
    private TextView mTvConfirm;
    private ConfirmListener mListener;

    /**
     * 构造函数
     *
     * @param context
     * @param themeResId
     * @param number      金额
     * @param charge      手续费
     * @param rate        费率
     * @param arrival     到账金额
     */
    public ConfirmCashDialog(Context context, int themeResId, String number, String charge, String rate, String arrival) {
        super(context, themeResId);
        this.context = context;
        this.number = number;
        this.charge = charge;
        this.rate = rate;
        this.arrival = arrival;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(android.view.Gravity.CENTER);        //设置居中
        setContentView(R.layout.confirm_cash_dialog);

        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // For example, a 720-pixel-wide display gives a 576-pixel dialog.
                params.width = (int) (point.x * 0.8);
                window.setAttributes(params);
                window.setGravity(android.view.Gravity.CENTER);
            }
        }
        setCanceledOnTouchOutside(false);       //设置无法通过触摸外部取消弹窗

        // initView must run after setContentView above, since it finds its views in that layout,
        // and before initListener, which uses the two views it stores.
        initView();
        initListener();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvConfirm = findViewById(R.id.tv_confirm);

        TextView mTvNumber = findViewById(R.id.tv_cash_number);
        TextView mTvCharge = findViewById(R.id.tv_cash_charge);
        TextView mTvRate = findViewById(R.id.tv_cash_rate);
        TextView mTvArrival = findViewById(R.id.tv_cash_arrival);

        // Amount, fee and received amount go through the account_capital_unit format, while the
        // rate is shown exactly as passed.
        mTvNumber.setText(String.format(context.getResources().getString(R.string.account_capital_unit), number));
        mTvCharge.setText(String.format(context.getResources().getString(R.string.account_capital_unit), charge));
        mTvRate.setText(rate);
        mTvArrival.setText(String.format(context.getResources().getString(R.string.account_capital_unit), arrival));
    }

    private void initListener() {
        mIvClose.setOnClickListener(view -> dismiss());
        mTvConfirm.setOnClickListener(view -> {
            // Dismiss runs before the listener, so the callback sees the dialog already closing;
            // with no listener set, confirm only closes it.
            dismiss();
            setConfirm();
        });
    }

    private void setConfirm() {
        if (null != mListener) {
            mListener.confirm();
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.mListener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }

}
