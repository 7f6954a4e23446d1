/*
 * Password-login screen with two pages, phone and email login fragments, shown in a ViewPager
 * whose tabs come from a ViewPagerIndicator inside a BounceScrollView. initData builds the page
 * list and adapter, then hands the pager to the indicator starting at page 0. The change-type view
 * swaps to BusinessActivity and closes this screen; a result of 2 for request 1 opens
 * SellerHomeActivity and closes it.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Fragment.PwdLoginFrafment.EmailLoginFragment;
import com.solveren.haima.Fragment.PwdLoginFrafment.PhoneLoginFragment;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseFragmentActivity;
import com.solveren.haima.activity.seller.sellerManager.SellerHomeActivity;
import com.solveren.haima.view.BounceScrollView;
import com.solveren.haima.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PwdLoginActivity extends BaseFragmentActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_change_type)
    TextView mTvChangeType;
    @BindView(R.id.id_indicator)
    ViewPagerIndicator mIdIndicator;
    @BindView(R.id.id_scrollview)
    BounceScrollView mIdScrollview;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Page order must match the titles in mData: index 0 is the phone page, index 1 the email
     * page.
     */
    private final List<Fragment> mTabContents = new ArrayList<Fragment>();
    private final List<String> mData = Arrays.asList("手机登录", "邮箱登录");
    private Intent mIntent;
    @Override
    protected void initData() {
        mIntent = new Intent();
        mTabContents.add(new PhoneLoginFragment());
        mTabContents.add(new EmailLoginFragment());
        // The adapter returns the same fragment instances from mTabContents rather than creating
        // new ones per position, and its count follows that list's size.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public int getCount()
            {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position)
            {
                return mTabContents.get(position);
            }
        };
        mIdIndicator.setColors(0xff252A2E);
        mIdIndicator.setTextSize(18);
        mIdIndicator.setTEXT_TYPE(1);
        mIdIndicator.setTabItemTitles(mData);
        mViewpager.setAdapter(mAdapter);
        // The pager already has its adapter when the indicator receives it; the 0 selects the
        // phone tab first.
        mIdIndicator.setViewPager(mViewpager, mIdScrollview, 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.pwd_login;
    }

    @OnClick({R.id.iv_back, R.id.tv_change_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_type:
                mIntent = new Intent(PwdLoginActivity.this, BusinessActivity.class);
                startActivity(mIntent);
                // Finishing after the start removes this screen from the back stack, so back does
                // not return to it.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including a cancelled child, leaves this screen open.
        if (requestCode == 1 && resultCode == 2) {
            mIntent = new Intent(PwdLoginActivity.this, SellerHomeActivity.class);
            startActivity(mIntent);
            finish();
        }
    }
}
