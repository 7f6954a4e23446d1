/*
 * Seller home screen backed by SellerHomePresenter and the local SellerShopCache. Each time it
 * resumes, a missing cached token sends the user to seller login; otherwise the header and audit
 * bar are drawn from the cache, and upAccount re-reads the account with the cached mid and token.
 * Grid taps and the three header areas all go through presenter.start: tiles as position plus one,
 * the others as their view ids. The presenter fills the grid through upView, which writes into the
 * list the adapter already holds.
 */
package com.solveren.haima.activity.seller.sellerManager;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Model.SellerHomeModel;
import com.solveren.haima.Presenter.SellerHomePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.seller.sellerLogin.BusinessActivity;
import com.solveren.haima.adapter.Bean.SellerHomeBean;
import com.solveren.haima.adapter.SellerAdapter.SellerHomeAdapter;
import com.solveren.haima.contract.SellerHomeContract;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 商家中心: shop header, audit status bar and the seven management tiles.
 */
public class SellerHomeActivity extends BaseNormalActivity implements SellerHomeContract.View {

    private SellerHomePresenter mPresenter;
    private SellerHomeAdapter mAdapter;
    private final List<SellerHomeBean> mList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.screens_seller_home;
    }

    @Override
    protected void initData() {
        mPresenter = new SellerHomePresenter(this, new SellerHomeModel(), this);
        mAdapter = new SellerHomeAdapter(this, mList, R.layout.screens_seller_home_item);
        ((GridView) findViewById(R.id.gv_tiles)).setAdapter(mAdapter);
        mPresenter.initView();
    }

    @Override
    protected void initListener() {
        ((GridView) findViewById(R.id.gv_tiles)).setOnItemClickListener((parent, view, position, id) -> mPresenter.start(position + 1));
        View.OnClickListener click = v -> mPresenter.start(v.getId());
        findViewById(R.id.fl_msg).setOnClickListener(click);
        findViewById(R.id.ll_btn_seller).setOnClickListener(click);
        findViewById(R.id.ll_check_msg).setOnClickListener(click);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        if (list.size() == 0 || StringUtils.isEmpty(list.get(0).getToken())) {
            // No seller session on this device (the My tab's first seller row has no token): seller login first.
            startActivity(new Intent(this, BusinessActivity.class));
            finish();
            return;
        }
        // The audit screens return here; render the cache, then re-read the state from the server.
        stateView();
        mPresenter.upAccount(list.get(0).getMid(), list.get(0).getToken());
    }

    @Override
    public void upView(List<SellerHomeBean> list) {
        // If the presenter hands back mList itself, clearing first would empty the source before
        // addAll and leave an empty grid, so in that case the list is only refreshed.
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void stateView() {
        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        // With no cached shop, the header keeps whatever it already showed.
        if (list.size() == 0) {
            return;
        }
        SellerShopCache c = list.get(0);
        GlideUtil.load(this, c.getProfilePicture(), (ImageView) findViewById(R.id.iv_person),
                new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher));
        GlideUtil.load(this, c.getCoutryPic(), (ImageView) findViewById(R.id.iv_country), new RequestOptions());
        ((TextView) findViewById(R.id.tv_name)).setText(c.getStoreName());
        ((TextView) findViewById(R.id.tv_country)).setText(c.getCoutry());
        ((TextView) findViewById(R.id.tv_fans)).setText("粉丝 " + c.getMfans());
        ((TextView) findViewById(R.id.tv_store_num)).setText("店铺号 " + c.getStoreNum());
        // A null state hides the bar. The overseas audit is checked first: 0, 1 and -1 map to
        // their messages, 2 moves on to the trade audit, and any other value hides the bar.
        // Example: auditingStats 2, tradeAudit 2 and storeUp 1 fall to the inner default and show
        // the open-store task.
        String state = null;
        switch (c.getAuditingStats()) {
            case 0:
                state = "您还未进行海外认证，去认证";
                break;
            case 1:
                state = "海外认证审核中";
                break;
            case -1:
                state = "海外认证未通过，查看原因";
                break;
            case 2:
                switch (c.getTradeAudit()) {
                    case 0:
                        state = "海外认证已通过，去申请交易资质";
                        break;
                    case 1:
                        state = "交易资质审核中";
                        break;
                    case -1:
                        state = "交易资质未通过，查看原因";
                        break;
                    default:
                        // For any other trade value, the bar stays until storeUp is 2.
                        state = c.getStoreUp() != 2 ? "请完成开店任务" : null;
                        break;
                }
                break;
            default:
                break;
        }
        findViewById(R.id.ll_check_msg).setVisibility(state == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_check_msg)).setText(state);
    }
}
