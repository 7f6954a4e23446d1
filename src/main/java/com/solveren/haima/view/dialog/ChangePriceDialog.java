/*
 * Shows a centered dialog that displays an amount and collects a new price for an order. Callers
 * set the order number and display text, then show the dialog; onStart, which runs on every show,
 * writes the formatted amount and clears the input. A TextWatcher keeps the price field equal to
 * the input text, and confirm passes the order number and that price to the ChangePriceListener,
 * or shows a toast and keeps the dialog open when the price is empty.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;

import java.util.Objects;

public class ChangePriceDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Context context;
    private String text;
    /**
     * Mirrors the input box; it stays null until the first edit and is the only value the confirm
     * check reads.
     */
    private String price;
    private String orderSn;
    private ChangePriceListener mListener;

    /**
     * 构造函数
     *
     * @param context
     * @param themeResId
     */
    public ChangePriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(android.view.Gravity.CENTER);        //设置居中
        setContentView(R.layout.change_price_dialog);
        ButterKnife.bind(this);

        // The context must be an Activity; the width then becomes 80% of the display width, as in
        // the other centered dialogs.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                Display display = windowManager.getDefaultDisplay();            //设置宽高
                Point point = new Point();
                display.getSize(point);
                params.width = (int) (point.x * 0.8);
                window.setAttributes(params);
                window.setGravity(android.view.Gravity.CENTER);
            }
        }
        setCanceledOnTouchOutside(false);       //设置无法通过触摸外部取消弹窗

        mEtPrice.setSelection(0);
        /**
         * 记录输入的价格
         */
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {    //beforeTextChanged()：在字符改变之前触发，start表示字符开始改变的位置
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {           //onTextChanged()：在字符改变的时候触发，count表示改变了几个字符而不是具体的字符个数
                // Runs on every edit, including the clear in onStart when the box held text, so
                // price does not keep a value from a previous show.
                price = mEtPrice.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {      //afterTextChanged()：在字符改变之后触发
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads text at each show, so setText must be called before show for a new amount to
        // appear.
        mTvPrice.setText(String.format(context.getResources().getString(R.string.amount_number), getText()));
        mEtPrice.getText().clear();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // An empty or null price shows a toast and leaves the dialog open; any non-empty
                // text is passed on unchanged.
                if (StringUtils.isEmpty(price) || price.length() <= 0) {           //非空判断
                    ToastUtil.showToast("金额输入有误或为空！");
                } else {        //提交价格
                    // The listener runs before dismiss and receives whatever orderSn was last set,
                    // which is null if setOrderSn was never called.
                    setConfirm(getOrderSn(), price);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    private void setConfirm(String orderSn, String price) {
        if (null != mListener) {
            mListener.confirm(orderSn, price);
        }
    }

    public void setChangePriceListener(ChangePriceListener listener) {
        this.mListener = listener;
    }

    public interface ChangePriceListener {
        void confirm(String orderSn, String price);
    }

}
