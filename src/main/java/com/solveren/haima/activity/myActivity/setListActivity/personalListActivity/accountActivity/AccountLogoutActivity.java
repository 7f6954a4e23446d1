/*
 * Shows the account-cancellation screen with a tappable agreement line, an agree toggle and a
 * logout button. The agreement line opens the notice in AgreementActivity. The logout button moves
 * on only when the toggle is set and the first cached BuyerLoginCache record has a phone; it then
 * opens AuthenticationActivity with type "2" under request code 1. When that screen answers with
 * result code 2, this one passes result 2 to its own caller and closes.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity.AuthenticationActivity;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class AccountLogoutActivity extends BaseNetActivity {

    @BindView(R.id.btn_provision)
    TextView mBtnProvision;
    @BindView(R.id.tv_provision)
    TextView mTvProvision;
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;
    private Intent mIntent;
    /**
     * Agreement toggle state. It is false until the user taps btn_provision, and the logout button
     * reads it.
     */
    private boolean isConfirm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_logout);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.color.white, getResources().getString(R.string.account_logout), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        mIntent=new Intent();
        // Color drawn behind the link while it is pressed; it is the same color the span paints
        // its text with.
        mTvProvision.setHighlightColor(Color.parseColor("#232526"));
        SpannableString spannableString = new SpannableString("我已阅读并同意《注销须知》");
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        mTvProvision.setMovementMethod(LinkMovementMethod.getInstance());
        // Indices 7 to 13 cover the last six characters of the 13-character string, 《注销须知》 with
        // both brackets, so only that part is clickable.
        spannableString.setSpan(new TextClick(), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProvision.setText(spannableString);
    }

    @Override
    protected void initListener() {
    }

    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            AgreementActivity.startActivityForResult(AccountLogoutActivity.this,"账号注销协议","http://api.h5.example/html/zcancel.html");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link paint first, so the color and underline set after it
            // win.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#232526"));
            ds.setUnderlineText(false);  //去掉下划线
        }
    }

    @OnClick({R.id.btn_logout, R.id.btn_provision})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_provision:
                // The image is chosen from the value before the flip. Starting from false, the
                // first tap shows sign_icon_agree_s and sets isConfirm to true; the next tap shows
                // sign_icon_argee_d and sets it back.
                if (isConfirm) {
                    mBtnProvision.setBackgroundResource(R.drawable.sign_icon_argee_d);
                } else {
                    mBtnProvision.setBackgroundResource(R.drawable.sign_icon_agree_s);

                }
                isConfirm = !isConfirm;
                break;
            case R.id.btn_logout:
                if (isConfirm) {
                    List<BuyerLoginCache> users = LitePal.findAll(BuyerLoginCache.class);
                    // Only the first record is checked. An empty table means there is no cached
                    // login, so the user is told to log in again.
                    if (users.size() > 0) {
                        if (StringUtils.isEmpty(users.get(0).getPhone())){
                            ToastUtil.showToast("请先绑定手机号才能注销!");
                        } else {
                            mIntent = new Intent(this, AuthenticationActivity.class);
                            mIntent.putExtra("type", "2");
                            // Request code 1 is matched in onActivityResult below.
                            startActivityForResult(mIntent, 1);
                        }
                    } else {
                        ToastUtil.showToast("账户失效，请先重新登录！");
                    }
                } else {
                    ToastUtil.showToast("请先同意注销须知");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves this screen open.
        if (requestCode==1&&resultCode==2){
            setResult(2);
            finish();
        }
    }
}
