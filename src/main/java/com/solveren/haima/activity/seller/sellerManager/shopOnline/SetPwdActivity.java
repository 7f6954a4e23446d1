/*
 * Collects a six-digit trade password on a twelve-key grid keypad and passes it to
 * SetPwdCopyActivity to be confirmed. initData fills mTvPass with the six bound cells and
 * listNumber with the key values, and only then attaches the adapter, which reads both. The
 * adapter draws each key, and each key's click listener either adds a digit to strPass or removes
 * the last one, showing an asterisk in each filled cell. When the sixth digit arrives, the entry
 * is sent as the "strPass" extra with request code 1. A result code of 2 from that screen closes
 * this one as well.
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

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次设置商家交易密码
 */

public class SetPwdActivity extends BaseNetActivity {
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
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.gv_pass)
    GridView mGvPass;
    /**
     * Digits typed so far, from 0 to 6 characters; its length also picks the cell in mTvPass that
     * changes next.
     */
    private String strPass = "";
    /**
     * The six masked cells in entry order, so index i shows whether digit i+1 has been typed.
     */
    private TextView[] mTvPass;
    /**
     * Key value for each grid position, read by the adapter and by the click handler.
     */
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
        setTitleView(R.drawable.background_title_white,
                getResources().getString(R.string.set_transaction_pwd), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        mTvPass = new TextView[6];
        mTvPass[0] = mTvPass1;
        mTvPass[1] = mTvPass2;
        mTvPass[2] = mTvPass3;
        mTvPass[3] = mTvPass4;
        mTvPass[4] = mTvPass5;
        mTvPass[5] = mTvPass6;
        listNumber = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            listNumber.add(i);
        }
        // Positions 0–8 now hold 1–9. The 10 stored at position 9 is never shown or typed: getView
        // blanks it and the click handler skips it. The 0 goes to position 10.
        listNumber.add(10);
        listNumber.add(0);
        // This is a drawable resource id, not a digit. Position 11 uses it only as the background
        // of the delete key.
        listNumber.add(R.drawable.set_pay_bg);
        mGvPass.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Keeps a cell's TextView in the view's tag, so a recycled cell does not need findViewById
     * again.
     */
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

            // Every key first gets its value as text. Positions 9 and 11 then overwrite it with an
            // empty string, so the 10 and the drawable id never appear.
            holder.btnNumber.setText(String.valueOf(listNumber.get(position)));
            if (position == 9) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundColor(getResources().getColor(R.color.graye3));
            }
            if (position == 11) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundResource(listNumber.get(position));
            }
            // The listener is replaced on every getView call, so a recycled cell always acts for
            // the position it currently shows.
            holder.btnNumber.setOnClickListener(v -> {
                if (position < 11 && position != 9) {// 当选择的不是0-9之外的键
                    // Limits the entry to six digits. After returning from the confirm screen
                    // without result 2, the entry is still full, so more digits are ignored until
                    // the delete key shortens it.
                    if (strPass.length() >= 6) {
                        return;
                    }
                    // Example: strPass "12" and the key at position 4 (value 5) give "125", and
                    // then mTvPass[2] shows "*".
                    strPass = strPass + String.valueOf(listNumber.get(position));
                    TextView mTv = mTvPass[strPass.length() - 1];// TextView[]数组，获取指定对象，设置圆点
                    mTv.setText("*");
                    // True only on the press that adds the sixth digit, so the confirm screen
                    // opens once each time the entry fills.
                    if (strPass.length() == 6) {
                        Intent mIntent = new Intent(SetPwdActivity.this, SetPwdCopyActivity.class);
                        mIntent.putExtra("strPass", strPass);
                        startActivityForResult(mIntent, 1);
                    }
                } else if (position == 11 && strPass.length() > 0) {
                    TextView mTv = mTvPass[strPass.length() - 1];// TextView[]数组，获取指定对象，设置空串
                    mTv.setText("");
                    strPass = strPass.substring(0, strPass.length() - 1);
                }
            });// 项点击事件
            return convertView;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch above. Result 2 means the confirm screen finished the
        // whole flow, so this screen closes too.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }
}
