/*
 * Shows a selectable list of countries fetched from the server and returns the chosen one to the
 * caller. initData creates the adapter over mBeans and calls send(), whose observer replaces
 * mBeans with the response and refreshes the list; pull-to-refresh calls send() again. Tapping a
 * row of view type 2 puts its DCODE, CCODE and cName into the launching intent and finishes with
 * result code 55. A side letter list scrolls to the row whose CNAME equals the tapped letter and
 * briefly shows that letter in mTvBg, which runnable hides after 500 ms. Each exit path removes
 * that pending callback before finishing.
 */
package com.solveren.haima.activity.buyerLogin;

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

import com.solveren.haima.DataInfo.CountryListInfo;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.LogInAdapter.ChangeCountryAdapter;
import com.solveren.haima.adapter.LogInAdapter.CountryListAdapter;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;

import rx.Observer;

/**
 * 选择国家
 */

public class ChangeCountryActivity extends BaseNormalActivity {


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
     * Country rows shared with mAdapter; send() refills this same list in place, so the adapter
     * keeps pointing at current data.
     */
    private ArrayList<CountryListInfo.DATABean> mBeans;

    private ChangeCountryAdapter mAdapter;

    private String DCODE;

    private String CCODE;

    private String cName;

    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutRes() {
        return R.layout.change_country_list;
    }

    private Intent mIntent;

    /**
     * Countdown for hiding the letter overlay; it is reset to 1 before each post, so the first run
     * after 500 ms brings it to 0 and hides the overlay.
     */
    private int time = 1;

    Handler handler = new Handler();

    /**
     * Indexed by the side list's click position, so position 0 looks for rows named "A" and
     * position 25 for rows named "Z".
     */
    private String[] mStrings = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Reposts itself every 500 ms while time stays above 0; with time reset to 1 it runs once and
     * hides mTvBg.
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
        mIntent = new Intent();
        // The caller's own intent is reused to carry the selection back through setResult; a
        // missing DCODE extra becomes the text "null" through string concatenation.
        mIntent = getIntent();
        DCODE = mIntent.getStringExtra("DCODE") + "";
        mBeans = new ArrayList<>();
        mAdapter = new ChangeCountryAdapter(this, mBeans, DCODE);

        // The request is asynchronous, so the list stays empty until onNext fills mBeans.
        send();
        layoutManager = new LinearLayoutManager(this);
        mLvCountry.setLayoutManager(layoutManager);
        mLvCountry.setAdapter(mAdapter);
        mLvCountry.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        mLvList.setAdapter(new CountryListAdapter());

    }

    @Override
    protected void initListener() {
        mSwipeRefresh.setOnRefreshListener(() -> {

            mSwipeRefresh.setRefreshing(true);
            send();
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            // Only rows that the adapter reports as view type 2 return a result; taps on rows of
            // any other type do nothing.
            if (mAdapter.getItemViewType(position) == 2) {
                DCODE = mBeans.get(position).getDCODE() + "";
                CCODE = mBeans.get(position).getCCODE() + "";
                cName = mBeans.get(position).getCNAME() + "";
                mIntent.putExtra("DCODE", DCODE);
                mIntent.putExtra("CCODE", CCODE);
                mIntent.putExtra("cName", cName);
                // The caller receives result code 55 together with the DCODE, CCODE and cName
                // extras.
                setResult(55, mIntent);
                finish();
            }
        });
        mLvList.setOnItemClickListener((parent, view, position, id) -> {

            // Scans every row for a CNAME equal to the tapped letter; for example, tapping
            // position 2 scrolls a row named "C" to the top. If no row matches nothing happens,
            // and if several match, each scrolls in turn so the last match ends on top.
            for (int i = 0; i < mBeans.size(); i++) {
                if (mBeans.get(i).getCNAME().equals(mStrings[position])) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    mTvBg.setText(mStrings[position]);
                    mTvBg.setVisibility(View.VISIBLE);
                    // Restarts the hide timer, so repeated taps keep the overlay visible until 500
                    // ms after the latest one.
                    time = 1;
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
                handler.removeCallbacks(runnable);
                finish();
                break;
            case R.id.tv_cancel:
                handler.removeCallbacks(runnable);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The pending hide callback is removed before finishing, and the key event is still
            // passed to super afterwards.
            handler.removeCallbacks(runnable);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void send() {

        // Fetches the country list using GetSignData.consumerKey; both onNext and onError stop the
        // refresh spinner.
        HttpEngine.getCountryList(GetSignData.consumerKey, new Observer<CountryListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                mSwipeRefresh.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(CountryListInfo dataListInfoBasicResponse) {
                mSwipeRefresh.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                if (dataListInfoBasicResponse != null) {
                    mBeans.clear();
                    // Replaces the old rows instead of appending, so repeated refreshes do not
                    // duplicate entries.
                    mBeans.addAll(dataListInfoBasicResponse.getDATA());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
