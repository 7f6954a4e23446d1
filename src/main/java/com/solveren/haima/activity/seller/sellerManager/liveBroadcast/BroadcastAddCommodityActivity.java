/*
 * Shows AddCommodityBean items for the broadcast given by the "svId" Intent extra and forwards
 * every user action to BroadcastAddCommodityPresenter. The presenter receives svId and is asked
 * for the list at start. Delete, move-to-top, search, cancel-search and complete all call it, and
 * results come back through upList, which refills the one list shared with the adapter.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Model.BroadcastAddCommodityModel;
import com.solveren.haima.Presenter.BroadcastAddCommodityPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.AddCommodityBean;
import com.solveren.haima.adapter.Broadcast.BroadcastAddCommodityAdapter;
import com.solveren.haima.contract.BroadcastAddCommodityContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 添加商品
 */
public class BroadcastAddCommodityActivity extends BaseNormalActivity implements BroadcastAddCommodityContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_complete)
    TextView mBtnComplete;
    @BindView(R.id.et_commodity)
    EditText mEtCommodity;
    @BindView(R.id.rv_manage)
    RecyclerView mRvManage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * This is the same instance the adapter was built with, so upList edits it in place instead of
     * replacing it.
     */
    private ArrayList<AddCommodityBean> mBeans;
    private BroadcastAddCommodityAdapter mAdapter;
    private String inputContent;
    private BroadcastAddCommodityPresenter mPresenter;
    /**
     * get() is only called while this activity is running, so it returns this activity.
     */
    private WeakReference<BroadcastAddCommodityActivity> reference;
    private int svId;

    @Override
    protected void initData() {
        // Defaults to 0 when the Intent has no "svId" extra.
        svId = getIntent().getIntExtra("svId", 0);
        reference = new WeakReference<>(BroadcastAddCommodityActivity.this);
        // The same activity instance fills both the first and the third constructor arguments.
        mPresenter = new BroadcastAddCommodityPresenter(reference.get(), new BroadcastAddCommodityModel(), reference.get());
        mBeans = new ArrayList<>();
        mAdapter = new BroadcastAddCommodityAdapter(mBeans);
        mRvManage.setLayoutManager(new LinearLayoutManager(this));
        View inflate = UIUtils.inflate(R.layout.broadcast_empty);
        mAdapter.setEmptyView(inflate);
        mRvManage.setAdapter(mAdapter);

        // svId is handed to the presenter before the list is requested.
        mPresenter.setBroadcastCommodity(svId);
        mPresenter.getBroadcastCommodity();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the delete icon inside a row lead to a delete.
            if (view.getId() == R.id.iv_delete) {
                mPresenter.deleteBroadcastCommodity(position);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.goTopBroadcastCommodity(position));
        mEtCommodity.setOnKeyListener((v, keyCode, event) -> {
            // Checking ACTION_UP runs the search once per Enter press rather than on both the down
            // and the up event.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) reference.get().getSystemService(INPUT_METHOD_SERVICE);
                // requireNonNull throws a NullPointerException if no view has focus at that
                // moment.
                imm.hideSoftInputFromWindow(Objects.requireNonNull(reference.get().getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                inputContent = mEtCommodity.getText().toString();
                // Blank input only hides the keyboard: no search runs, and the cancel text keeps
                // its current visibility.
                if (!StringUtils.isBlank(inputContent)) {
                    mTvCancel.setVisibility(View.VISIBLE);
                    mPresenter.searchCommodity(inputContent);
                }
            }
            // Returning false lets the EditText handle the key as well.
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_complete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Cancel hides itself, empties the search box and asks the presenter for the full list
            // again.
            case R.id.tv_cancel:
                mTvCancel.setVisibility(View.GONE);
                mEtCommodity.getText().clear();
                mPresenter.getBroadcastCommodity();
                break;
            case R.id.btn_complete:
                mPresenter.addBroadcastCommodity(svId);
                break;
        }
    }

    /**
     * Clears and refills mBeans in place, so the adapter, which holds the same list, sees the new
     * rows.
     */
    @Override
    public void upList(ArrayList<AddCommodityBean> beans) {
        mBeans.clear();
        mBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.broadcast_add_commodity;
    }
}
