/*
 * Lists the seller's live broadcasts and forwards every action to BroadcastManagePresenter, which
 * answers through upView and setRefresh. The list reloads on each onResume and on pull-to-refresh,
 * and results replace the adapter's backing list in place. Item child clicks go to
 * presenter.initClick with the view id and position, except the close button, which first asks for
 * confirmation and remembers the position. The footer button sends code 5 with position 0, and
 * permission results pass through to the presenter.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.Model.BroadcastManageModel;
import com.solveren.haima.Presenter.BroadcastManagePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Broadcast.BroadcastManageAdapter;
import com.solveren.haima.contract.BroadcastManageContract;
import com.solveren.haima.view.dialog.OutDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播管理界面
 */
public class BroadcastManageActivity extends BaseNetActivity implements BroadcastManageContract.View {
    private TextView mBtnFoot;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRv;
    private BroadcastManageAdapter mAdapter;
    private OutDialog mOutDialog;
    private BroadcastManagePresenter mPresenter;
    private List<BroadcastManageInfo.DataBean> data;//数据源
    /**
     * Position of the item whose close button opened the dialog, needed because the confirm
     * callback carries no position; a second close tap before confirming overwrites it.
     */
    private int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views, data and listeners come from initView, initData and
        // initListener.
        setContentView(R.layout.foot_btn_list);
    }

    @Override
    protected void initView() {
        //标题栏
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.broadcast_manage), getResources().getColor(R.color.seller_text));
        mRv = findViewById(R.id.rv_bank_manage);
        mSwipeRefresh = findViewById(R.id.swipe_refresh);
        mBtnFoot = findViewById(R.id.btn_foot);
        //控件变动
        mBtnFoot.setText(getResources().getString(R.string.create_broadcast));
    }

    @Override
    protected void initData() {
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);
        data = new ArrayList<>();
        // The adapter is given data itself, so upView refills that list rather than assigning a
        // new one.
        mAdapter = new BroadcastManageAdapter(R.layout.broadcast_manage_item,data);
        mRv.setLayoutManager(new  LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        WeakReference<BroadcastManageActivity> reference = new WeakReference<>(this);
        mPresenter = new BroadcastManagePresenter(reference.get(),new BroadcastManageModel(),reference.get());
        mOutDialog = new OutDialog(reference.get(), R.style.dialog_custom, "确认关闭该直播么？");
    }

    @Override
    protected void initListener() {
        //刷新列表
        mSwipeRefresh.setOnRefreshListener(() -> mPresenter.getBroadcastList());
        //创建直播
        mBtnFoot.setOnClickListener(v -> mPresenter.initClick(5,0));
        //item点击监听
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_close){
                clickPosition = position;
                mOutDialog.show();
            }else {
                mPresenter.initClick(view.getId(),position);
            }
        });
        //dialog
        mOutDialog.setOutListener(() -> {
            //确定关闭直播
            mOutDialog.dismiss();
            // The dialog closes first, then the stored position goes to the presenter under the
            // btn_close id, the same pair any other child click would send.
            mPresenter.initClick(R.id.btn_close,clickPosition);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere appear without a pull.
        mPresenter.getBroadcastList();
    }

    //刷新数据
    @Override
    public void upView(List<BroadcastManageInfo.DataBean> list) {
        // An empty result leaves the list empty.
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
    //取消刷新
    @Override
    public void setRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the base class has handled the results.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
