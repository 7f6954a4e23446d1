/*
 * Manages the products of one live broadcast, identified by the "svId" Intent extra, through
 * BroadcastCommodityPresenter. The list is fetched at start, on pull-to-refresh, after a search is
 * cancelled and after the add screen returns result 202. Each fetch ends in success, which refills
 * the list the adapter shows, and setRefresh stops the refresh spinner. Search and move-to-top
 * also go through the presenter, and the add button opens BroadcastAddCommodityActivity with the
 * same svId.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Model.BroadcastCommodityModel;
import com.solveren.haima.Presenter.BroadcastCommodityPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.BroadcastCommodityBean;
import com.solveren.haima.adapter.Broadcast.BroadcastCommodityAdapter;
import com.solveren.haima.contract.BroadcastCommodityContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 商品管理
 */
public class BroadcastCommodityActivity extends BaseNormalActivity implements BroadcastCommodityContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_add)
    TextView mBtnAdd;
    @BindView(R.id.et_commodity)
    EditText mEtCommodity;
    @BindView(R.id.rv_manage)
    RecyclerView mRvManage;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Shared with the adapter; success replaces its contents rather than the list itself.
     */
    private List<BroadcastCommodityBean> mBeans;
    private BroadcastCommodityAdapter mAdapter;
    private BroadcastCommodityPresenter mPresenter;
    private WeakReference<BroadcastCommodityActivity> reference;
    private int svId;
    /**
     * First holds the Intent that started this activity, then is overwritten with the Intent used
     * to open the add screen.
     */
    private Intent mIntent;
    private String inputContent;

    @Override
    protected void initData() {
        //接收svId
        mIntent = getIntent();
        // svId is 0 when the starting Intent carries no such extra.
        svId = mIntent.getIntExtra("svId", 0);
        //创建集合
        mBeans = new ArrayList<>();
        mAdapter = new BroadcastCommodityAdapter(R.layout.broadcast_commodity_item, mBeans);
        mRvManage.setLayoutManager(new LinearLayoutManager(this));
        View inflate = UIUtils.inflate(R.layout.broadcast_empty);
        mAdapter.setEmptyView(inflate);
        mRvManage.setAdapter(mAdapter);
        mRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        reference = new WeakReference<>(BroadcastCommodityActivity.this);
        // Unlike the add screen, this presenter takes only the activity and a model.
        mPresenter = new BroadcastCommodityPresenter(reference.get(), new BroadcastCommodityModel());
        mPresenter.getBroadcastCommodityList(svId);
    }

    @Override
    protected void initListener() {
        //刷新
        mRefresh.setOnRefreshListener(() -> mPresenter.getBroadcastCommodityList(svId));
        //置顶商品
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_top) {
                // Sends the vpId and product id of the tapped row, read by position from mBeans at
                // tap time.
                mPresenter.getBroadcastCommodityTop(
                        mBeans.get(position).getVpId(),
                        mBeans.get(position).getPorductId());
            }
        });
        //搜索商品
        mEtCommodity.setOnKeyListener((v, keyCode, event) -> {
            // Acts once per Enter press, on key release.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) reference.get().getSystemService(INPUT_METHOD_SERVICE);
                // Throws a NullPointerException if no view holds focus when Enter is released.
                imm.hideSoftInputFromWindow(Objects.requireNonNull(reference.get().getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                inputContent = mEtCommodity.getText().toString();
                // Blank input hides the keyboard but runs no search.
                if (!StringUtils.isBlank(inputContent)) {
                    mTvCancel.setVisibility(View.VISIBLE);
                    mPresenter.searchCommodity(inputContent,svId);
                }
            }
            // Returning false leaves the key to the EditText's own handling.
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_add, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                mTvCancel.setVisibility(View.GONE);
                mEtCommodity.getText().clear();
                mPresenter.getBroadcastCommodityList(svId);
                break;
            case R.id.btn_add:
                //添加商品
                mIntent = new Intent(BroadcastCommodityActivity.this, BroadcastAddCommodityActivity.class);
                mIntent.putExtra("svId", svId);
                // Request code 1 ties the result handled in onActivityResult to this launch.
                startActivityForResult(mIntent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for request 1 with result 202; a plain back from the add screen or
        // any other result leaves it as it was.
        if (requestCode == 1 && resultCode == 202) {
            mPresenter.getBroadcastCommodityList(svId);
        }
    }

    @Override
    public void success(List<BroadcastCommodityBean> beans) {
        mBeans.clear();
        mBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns off the swipe spinner; if no refresh is showing, there is no visible change.
     */
    @Override
    public void setRefresh() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.broadcast_commodity_manage;
    }
}
