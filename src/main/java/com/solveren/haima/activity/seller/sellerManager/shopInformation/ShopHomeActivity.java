/*
 * Shows the shop home as a list backed by mData and filled by ShopHeadPortraitPresenter through
 * this activity's upView and SuccessMsg callbacks. The activity passes list taps, back-icon taps,
 * each resume and activity results to the presenter, which decides what happens. SuccessMsg writes
 * the returned profile picture into the first list entry.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.ShopHeadInfo;
import com.solveren.haima.Model.ShopHeadPortraitModel;
import com.solveren.haima.Presenter.ShopHeadPortraitPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.ShopHomeBean;
import com.solveren.haima.adapter.SellerAdapter.ShopHomeAdapter;
import com.solveren.haima.contract.ShopHeadPortraitContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends BaseNormalActivity implements ShopHeadPortraitContract.View {
    @BindView(R.id.lv_seller)
    RecyclerView mLvSeller;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    private ShopHomeAdapter mAdapter;
    /**
     * The same list object is given to the adapter; upView clears and refills it rather than
     * replacing it.
     */
    private List<ShopHomeBean> mData;
    private ShopHeadPortraitPresenter mPresenter;

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new ShopHomeAdapter(mData);
        mLvSeller.setLayoutManager(new LinearLayoutManager(this));
        mLvSeller.setAdapter(mAdapter);
        mLvSeller.setItemAnimator(new DefaultItemAnimator());
        // The weak reference is read at once, so the presenter receives this activity both as the
        // contract view and as the Activity.
        WeakReference<ShopHeadPortraitContract.View> weak = new WeakReference<>(this);
        mPresenter = new ShopHeadPortraitPresenter(weak.get(),
                new ShopHeadPortraitModel(), (Activity) weak.get());
        mPresenter.initView();
    }

    @Override
    protected void initListener() {
        // List taps pass a row position, while the back icon passes a view id, into the same
        // initClick method.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.initClick(position));
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View v) {
        mPresenter.initClick(v.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter rebuilds the list on every resume, including the first one after initData.
        mPresenter.upView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.shop_home;
    }

    @Override
    public void SuccessMsg(ShopHeadInfo info) {
        // Needs at least one entry in mData, so it relies on upView having filled the list first;
        // the picture replaces entry 0's context.
        mData.get(0).setContext(info.getData().getProfilePicture());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void upView(List<ShopHomeBean> listBean) {
        mData.clear();
        mData.addAll(listBean);
        mAdapter.notifyDataSetChanged();
    }

}
