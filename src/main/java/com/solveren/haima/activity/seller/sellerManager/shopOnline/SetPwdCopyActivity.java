/*
 * This is the second step of setting a trade password. The user types the six digits again on the
 * same keypad layout, and a matching entry is sent to the server. The first screen's digits arrive
 * in oldPass through the "strPass" extra. Keypad presses build strPass and switch the complete
 * button between its normal and focused backgrounds as the entry reaches six digits or drops below
 * it. Tapping complete compares the two entries; if they match, it calls addTradPsw with the token
 * and mid of the first cached SellerShopCache row. On a success code AddBankActivity opens with
 * request code 1, and its result code 2 is passed back so both password screens close.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 *   第一次设置商家交易密码
 */

public class SetPwdCopyActivity extends BaseNetActivity {

    /****************
     * View
     ************************/
    @BindView(R.id.tv_passText)
    TextView mTvPassText;
    @BindView(R.id.tv_pass1)
    TextView mTvPass1;
    @BindView(R.id.tv_pass2)
    TextView mTvPass2;
    @BindView(R.id.tv_pass3)
    TextView mTvPass3;
    @BindView(R.id.tv_pass4)
    TextView mTvPass4;
    @BindView(R.id.tv_pass5)
    TextView mTvPass5;
    @BindView(R.id.tv_pass6)
    TextView mTvPass6;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.gv_pass)
    GridView mGvPass;
    /**
     * Shown while the password request runs; onError or onNext dismisses it.
     */
    private LoadingDialog mDialog;
    /***************
     * 其他
     ******************************/
    private Intent mIntent;
    private String strPass = "";
    /**
     * The six digits typed on the first screen, which strPass must equal.
     */
    private String oldPass = "";
    private TextView[] mTvPass;
    private List<Integer> listNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pwd_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.set_transaction_pwd), getResources().getColor(R.color.seller_text));
        // Uses the same layout as the first screen, so here the prompt text changes, the forget
        // link is hidden and the complete button is shown.
        mTvPassText.setText(getResources().getText(R.string.set_transaction_pwd_msg_three));
        mTvForget.setVisibility(View.GONE);
        mTvComplete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mDialog = new LoadingDialog(this, R.style.dialog_custom, "");
        listNumber = new ArrayList<>();
        mIntent = getIntent();
        mTvPass = new TextView[6];
        // Read from the "strPass" extra that SetPwdActivity sets when it launches this screen.
        oldPass = mIntent.getStringExtra("strPass");
        mTvPass[0] = mTvPass1;
        mTvPass[1] = mTvPass2;
        mTvPass[2] = mTvPass3;
        mTvPass[3] = mTvPass4;
        mTvPass[4] = mTvPass5;
        mTvPass[5] = mTvPass6;

        for (int i = 1; i < 10; i++) {
            listNumber.add(i);
        }
        listNumber.add(10);
        listNumber.add(0);
        // Same key table as the first screen: position 9 holds an unused 10, position 10 holds 0,
        // and position 11 holds the delete key's drawable id.
        listNumber.add(R.drawable.set_pay_bg);
        mGvPass.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mTvComplete.setClickable(false);
        mTvComplete.setOnClickListener(v -> {
            // Needs an exact string match. Example: "123456" against "123465" shows the mismatch
            // toast and sends nothing, and a shorter entry never matches the six-digit first
            // entry.
            if (oldPass.equals(strPass)) {
                // Only the first cached seller row is read, so at least one row must exist for its
                // token and mid.
                List<SellerShopCache> cacheList = LitePal.findAll(SellerShopCache.class);
                addTradPsw(cacheList.get(0).getToken(), cacheList.get(0).getMid(), strPass);
            } else {
                ToastUtil.showToast("两次输入的密码不一致！");
            }

        });
    }

    static class ViewHolder {

        public TextView btnNumber;

    }

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return listNumber.size();
        }

        @Override
        public Object getItem(int position) {
            return listNumber.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.view_paypass_gridview_item);
                holder = new ViewHolder();
                holder.btnNumber = (TextView) convertView.findViewById(R.id.btNumber);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.btnNumber.setText(String.valueOf(listNumber.get(position)));
            if (position == 9) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundColor(getResources().getColor(R.color.graye3));
            }
            if (position == 11) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundResource(listNumber.get(position));
            }
            holder.btnNumber.setOnClickListener(v -> {
                // Digit keys are positions 0–8 and 10. Position 9 and the delete key at 11 are
                // excluded.
                if (position < 11 && position != 9) {// 当选择的不是0-9之外的键
                    if (strPass.length() >= 6) {
                        return;
                    }
                    strPass = strPass + String.valueOf(listNumber.get(position));
                    TextView mTv = mTvPass[strPass.length() - 1];// TextView[]数组，获取指定对象，设置圆点
                    mTv.setText("*");
                    // At the sixth digit the complete button gets its focused background. Setting
                    // a background can replace a view's padding with the drawable's own, so the
                    // 15dp top and bottom padding is set again.
                    if (strPass.length() == 6) {
                        mTvComplete.setBackgroundResource(R.drawable.btn_submission_focus_bg);
                        mTvComplete.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
                        mTvComplete.setClickable(true);
                    }
                } else if (position == 11) {
                    if (strPass.length() > 0) {
                        TextView mTv = mTvPass[strPass.length() - 1];// TextView[]数组，获取指定对象，设置空串
                        mTv.setText("");
                        strPass = strPass.substring(0, strPass.length() - 1);
                    }
                    if (strPass.length() < 6) {
                        mTvComplete.setBackgroundResource(R.drawable.btn_submission_bg);
                        mTvComplete.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
                        mTvComplete.setClickable(false);
                    }
                }
            });// 项点击事件
            return convertView;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddBankActivity's result 2 is passed on as this screen's result 2. SetPwdActivity
        // finishes when it receives that, so both screens close.
        if (requestCode == 1 && resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    /**
     * 新增交易密码
     ***********************/
    private void addTradPsw(String token, long mId, String psw) {
        // onCompleted does nothing, so onError and onNext each dismiss the dialog themselves.
        mDialog.show();
        HttpEngine.addTradPsw(token, mId, psw, new Observer<GetCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mDialog.dismiss();
                // Any request failure gives the same server-busy toast and leaves the entry in
                // place for another try.
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo) {
                mDialog.dismiss();
                UIUtils.getGSonString(getCodeInfo);
                // Any other code shows the server's own message, and the user stays on this
                // screen.
                if (getCodeInfo.getCode() == 900) {//成功
                    // ShopHome's trade-password row reads this to open "modify" from now on.
                    PreferenceUtil.setTradePsw(SetPwdCopyActivity.this, "hasTradePsw", true);
                    // Replacing the launch intent here is harmless because oldPass was already
                    // read from it in initData.
                    mIntent = new Intent(SetPwdCopyActivity.this, AddBankActivity.class);
                    mIntent.putExtra("isTradePsw", false);
                    startActivityForResult(mIntent, 1);
                } else {
                    ToastUtil.showToast(getCodeInfo.getMsg());
                }
            }
        });
    }
}
