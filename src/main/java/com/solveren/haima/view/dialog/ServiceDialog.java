/*
 * Shows a consent dialog over a host Activity whose message holds two tappable titles, each
 * opening an AgreementActivity page. onCreate sizes the window first, then runs initView, initData
 * and initListener in that order, because the later two use the TextViews that initView looks up.
 * Cancel finishes the host Activity. Confirm stores agreement under the "service_agree" preference
 * key, dismisses the dialog, and then calls the AgreeListener set through setOutListener, if one
 * was set.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.R;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.util.UIUtils;

import java.util.Objects;

/**
 * @explain 服务协议
 */
public class ServiceDialog extends Dialog {

    /**
     * Host Activity: it supplies the window manager for sizing, is finished on cancel, and
     * launches the agreement pages.
     */
    private final Activity mActivity;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView mTvContext;
    private AgreeListener mAgreeListener;

    /**
     * The second argument is passed to Dialog as its theme resource.
     */
    public ServiceDialog(Activity mActivity, int dialog) {
        super(mActivity, dialog);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = ServiceDialog.this.getWindow();
        Objects.requireNonNull(ServiceDialog.this.getWindow()).setGravity(Gravity.CENTER);
        setContentView(R.layout.service_dialog);

        WindowManager wm = mActivity.getWindowManager();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // Width is 80% of the display width in pixels, truncated, so a 1080-pixel-wide
                // display gives 864; height keeps the window's existing value.
                params.width = (int) (0.80 * point.x);
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        }
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvContext = (TextView) findViewById(R.id.tv_context);
    }

    private void initData() {
        SpannableString spanStr= new SpannableString("欢迎使用示例商城，为了更好地保护您的隐私和个人信息安全，" +
                "示例商城根据国家相关法律规定拟定了"+"《平台服务协议》"+"和"+"《隐私权规则》"+"，" +
                "请您在使用前认真阅读，如您同意，可以点击“同意”接受我们的服务。");

        mTvContext.setMovementMethod(LinkMovementMethod.getInstance());//这行代码必须有，必须要设置setMovementMethod(LinkMovementMethod.getInstance()),不然没有点击文字的响应，不能点击

        // 《平台服务协议》 和 《隐私权规则》 在文本中的位置
        spanStr.setSpan(new TextClick(),45,53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextClick1(),54,61,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvContext.setText(spanStr);
    }

    private void initListener() {
        // Cancel closes the whole host Activity, not only the dialog.
        tvCancel.setOnClickListener(view -> mActivity.finish());
        tvConfirm.setOnClickListener(v -> {
            // The flag is written before the listener runs, so code in confirm() already finds the
            // agreement stored.
            PreferenceUtil.setServiceAgree(UIUtils.getContext(),"service_agree",true);
            ServiceDialog.this.dismiss();
            setConfirm();
        });
    }

    /**
     * 监听Dialog的按钮
     */
    private void setConfirm() {
        if (mAgreeListener != null) {
            mAgreeListener.confirm();
        }
    }

    public void setOutListener(AgreeListener onclickListener) {
        this.mAgreeListener = onclickListener;
    }

    public interface AgreeListener {
        void confirm();
    }

    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            AgreementActivity.startActivityForResult(mActivity,"服务条款","http://api.h5.agreement.example/html/zservicecontract.html");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the default link paint, and these two lines then replace its colour
            // with a fixed one and remove the underline.
            ds.setColor(Color.parseColor("#FF1252"));
            ds.setUnderlineText(false);
        }
    }


    private class TextClick1 extends ClickableSpan{
        @Override
        public void onClick(View widget) {
            AgreementActivity.startActivityForResult(mActivity,"隐私权规则","http://api.h5.agreement.example/html/zprivacypolicy.html");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF1252"));
            ds.setUnderlineText(false);
        }
    }
}
