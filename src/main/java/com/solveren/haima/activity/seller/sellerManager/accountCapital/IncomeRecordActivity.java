/*
 * Income and expense detail screen with two tabs, each a fragment shown in a ViewPager, plus a
 * scrolling tab indicator above it. The views are bound through the matching view-binding class,
 * which also routes the back button to onViewClicked.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Fragment.IncomeFragment.IncomeCompletedFragment;
import com.solveren.haima.Fragment.IncomeFragment.IncomeTransactionFragment;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseFragmentActivity;
import com.solveren.haima.view.BounceScrollView;
import com.solveren.haima.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述: 收支明细
 */
public class IncomeRecordActivity extends BaseFragmentActivity {

    /**
     * Left package-visible so the binding class in the same package can assign the views.
     */
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_indicator)
    ViewPagerIndicator mIdIndicator;
    @BindView(R.id.id_scrollview)
    BounceScrollView mIdScrollview;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    // 存放Fragment
    private final List<Fragment> mTabContents = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    private final List<String> mData = Arrays.asList("已完成","交易中" );

    @Override
    public int getLayoutRes() {
        return R.layout.cash_capital_record;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("收支明细");
        // Added in the same order as the titles, so index 0 is the completed tab.
        mTabContents.add(new IncomeCompletedFragment());
        mTabContents.add(new IncomeTransactionFragment());
        // The adapter hands out the same fragment instances held in mTabContents.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

        };
        // 数据相关设置
        mIdIndicator.setColor(0xFF252A2E);
        mIdIndicator.setColors(0xFFFF1252);
        mIdIndicator.setTabItemTitles(mData);
        mViewpager.setAdapter(mAdapter);
        // Links the indicator to the pager and its scroll container, starting on tab 0.
        mIdIndicator.setViewPager(mViewpager, mIdScrollview,0);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
