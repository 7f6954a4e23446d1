/*
 * Shows a country dialing-code list grouped under letter headers and returns the country the user
 * taps. initData reads the caller's current code into DCODE, builds the adapter over mBeans and
 * calls send(), whose observer rebuilds mBeans from the server response and marks the row whose
 * code matches DCODE. A tap on a country row puts the bare code and the name into the Intent that
 * started the screen and finishes with result code 1. A tap on the letter index scrolls to that
 * letter's header and briefly shows the letter over the list. The handler, runnable and time
 * counter together hide that overlay again.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.GetCountryInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.SellerCountryBean;
import com.solveren.haima.adapter.LogInAdapter.CountryListAdapter;
import com.solveren.haima.adapter.SellerAdapter.SellerCountryAdapter;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;

import rx.Observer;

/**
 * Description: 选择国家列表
 */

public class CountryListActivity extends BaseNormalActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.lv_country)
    RecyclerView mLvCountry;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_bg)
    TextView mTvBg;
    @BindView(R.id.lv_list)
    ListView mLvList;
    /**
     * Letter labels for the side index. A tapped index position i is read as mStrings[i] and
     * compared with row names, so the index rows and this array must stay in the same order.
     */
    private String[] mStrings = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private SellerCountryAdapter mAdapter;
    /**
     * This is the single list the adapter shows. send() clears and refills it in place, so the
     * adapter is never replaced and only needs notifyDataSetChanged.
     */
    private ArrayList<SellerCountryBean> mBeans;
    private Intent mIntent;
    private LinearLayoutManager layoutManager;
    /**
     * Code of the chosen country without the leading "+". It is used both to preselect a row and
     * as the returned result.
     */
    private String DCODE;
    private String CCODE;
    /**
     * Steps left before mTvBg is hidden; every index jump sets it to 1.
     */
    private int time = 1;
    Handler handler = new Handler();
    /**
     * Takes one step off time on each run. At 0 it hides the overlay; otherwise it reposts itself
     * 500 ms later. Starting from 1, the first run 500 ms after posting hides it; starting from 3,
     * runs at 500, 1000 and 1500 ms would hide it at 1.5 s.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time == 0) {
                handler.removeCallbacks(runnable);
                mTvBg.setVisibility(View.GONE);
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };


    @Override
    protected void initData() {
        mIntent = getIntent();
        // Appending "" turns a missing extra into the string "null" rather than null, so the
        // equals() in send() never receives a null.
        DCODE = mIntent.getStringExtra("mNtac") + "";
        LogUtils.i("DCODE:" + DCODE);
        mBeans = new ArrayList<>();
        mAdapter = new SellerCountryAdapter(mBeans);
        // The observer only touches mBeans and mAdapter, so both must be created before send() is
        // called here.
        send();
        layoutManager = new LinearLayoutManager(this);
        mLvCountry.setLayoutManager(layoutManager);
        mLvCountry.setAdapter(mAdapter);
        mLvCountry.setItemAnimator(new DefaultItemAnimator());
        //进度条颜色
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);
        mLvList.setAdapter(new CountryListAdapter());
    }


    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the whole list through send(); the observer's onCompleted or
        // onError switches the spinner off.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mSwipeRefresh.setRefreshing(true);
            send();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only country rows (type 1) return a result; letter header rows are type 2 and ignore
            // taps.
            if (mBeans.get(position).getType() == 1) {
                // The row shows "+86"; the bare code (as callers start with, e.g. "86") goes back.
                DCODE = mBeans.get(position).getNtac().substring(1);
                CCODE = mBeans.get(position).getCname() + "";

                // Writing into the Intent that opened this screen means the caller gets its own
                // extras back with "mNtac" overwritten. FindPwdOneActivity reads "mNtac" and
                // "country" when the result code is 1.
                mIntent.putExtra("mNtac", DCODE);
                mIntent.putExtra("country", CCODE);
                mIntent.putExtra("cName", mBeans.get(position).getCname());
                setResult(1, mIntent);
                finish();
            }

        });

        mLvList.setOnItemClickListener((adapterView, view, i, l) -> {
            // Scans every row for one whose name equals the tapped letter; header rows carry the
            // letter in the name slot. The loop does not stop at a match, so when several rows
            // match, the last one decides where the list ends up.
            for (int j = 0; j < mBeans.size(); j++) {
                if (mBeans.get(j).getCname().equals(mStrings[i])) {
                    layoutManager.scrollToPositionWithOffset(j, 0);
                    mTvBg.setText(mStrings[i]);
                    mTvBg.setVisibility(View.VISIBLE);
                    time = 1;
                    // Each jump resets the countdown and posts again, so the overlay stays up for
                    // 500 ms after the latest jump.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 500);

                }
            }

        });
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                // Dropping the pending runnable before finish keeps it from touching mTvBg after
                // the screen closes.
                handler.removeCallbacks(runnable);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.change_country_list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same cleanup as the back and cancel buttons, here for the hardware back key.
            handler.removeCallbacks(runnable);
            finish();
        }

        // super.onKeyDown still runs for every key, including back after finish().
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the grouped country list. Only a response with code 900 replaces mBeans. A null
     * response or any other code leaves the old rows in place and shows the server-busy toast.
     */
    public void send() {//获取国家列表
        HttpEngine.getCountry(new Observer<GetCountryInfo>() {
            @Override
            public void onCompleted() {
                // onCompleted notifies again, so the list redraws once more after onNext.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                mSwipeRefresh.setRefreshing(false);
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(GetCountryInfo getCountryInfo) {

                if (getCountryInfo != null && getCountryInfo.getCode() == 900) {
                    // Clearing first keeps a refresh from appending a second copy of the list.
                    mBeans.clear();
                    for (int i = 0; i < getCountryInfo.getData().size(); i++) {
                        // Adds one header row per group, holding the group's initial, followed by
                        // one row per country in that group. Example: for a group "C" with a
                        // country whose ntac is 86 and DCODE "86", this adds a header for "C",
                        // then a type 1 row with that country's name, code, "+86" and the selected
                        // flag true.
                        SellerCountryBean sellerCountryBeanA = new SellerCountryBean(2, getCountryInfo.getData().get(i).getInitial(), "", "", false);
                        mBeans.add(sellerCountryBeanA);
                        for (int j = 0; j < getCountryInfo.getData().get(i).getCountries().size(); j++) {
                            SellerCountryBean sellerCountryBeanB;
                            // The row is preselected when its bare ntac equals DCODE, e.g. "86".
                            if ((getCountryInfo.getData().get(i).getCountries().get(j).getNtac() + "").equals(DCODE)) {
                                sellerCountryBeanB = new SellerCountryBean(1, getCountryInfo.getData().get(i).getCountries().get(j).getCname()
                                        , getCountryInfo.getData().get(i).getCountries().get(j).getCode()
                                        , "+" + getCountryInfo.getData().get(i).getCountries().get(j).getNtac() + "", true);

                            } else {
                                sellerCountryBeanB = new SellerCountryBean(1, getCountryInfo.getData().get(i).getCountries().get(j).getCname()
                                        , getCountryInfo.getData().get(i).getCountries().get(j).getCode()
                                        , "+" + getCountryInfo.getData().get(i).getCountries().get(j).getNtac() + "", false);
                            }

                            mBeans.add(sellerCountryBeanB);

                        }

                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });

    }
}
