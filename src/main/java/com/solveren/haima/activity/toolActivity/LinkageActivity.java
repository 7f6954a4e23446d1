/*
 * Runs a three-level area picker: a state, then a city in it, then a region in it. Each list comes
 * from LinkageAreaPresenter, which reports back through onSuccess with the level index or asks to
 * finish through close. The state field records which level the list is showing, and item taps
 * branch on it to save the choice and request the next level. The header tabs tv_one and tv_two
 * show the choices made and reload an earlier level. Picking a region, or a call to close, returns
 * all six names and codes with result code 202.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Model.LinkageAreaModel;
import com.solveren.haima.Presenter.LinkageAreaPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.AccountAdapter.LinkageAdapter;
import com.solveren.haima.adapter.Bean.LinkageBean;
import com.solveren.haima.contract.LinkageAreaContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 三级 联动省市区
 */
public class LinkageActivity extends BaseNormalActivity implements LinkageAreaContract.View {
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private List<LinkageBean> mBeans;
    private LinkageAdapter mAdapter;
    private Intent mIntent;
    /**
     * All state lists are requested for this fixed country code.
     */
    private String countryCode = "CHN";
    private String stateName = "";
    private String stateCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String regionName = "";
    private String regionCode = "";

    /**
     * 0 = states, 1 = cities, 2 = regions. Only onSuccess (from the presenter) and the tab clicks
     * change it.
     */
    private int state = 0;//表示的哪一个label
    private int po_one = -1;//哪一个点击实现改变
    private int po_two = -1;//哪一个点击实现改变

    //管理器
    private LinearLayoutManager mManager;
    private LinkageAreaPresenter mPresenter;

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mIntent = new Intent();
        mAdapter = new LinkageAdapter(R.layout.linkage_item, mBeans);
        mManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mManager);
        mRvList.setAdapter(mAdapter);
        WeakReference<LinkageAreaContract.View> contractViewWeakReference = new WeakReference<>(this);
        // The first load passes po_one as -1, so no row is marked and there is no scroll.
        mPresenter = new LinkageAreaPresenter(contractViewWeakReference.get(), new LinkageAreaModel());
        mPresenter.getAllState(countryCode, po_one);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (state) {
                case 0:
                    po_one = position;
                    stateName = mBeans.get(po_one).getCname();
                    stateCode = mBeans.get(po_one).getCode();
                    // Records the chosen index on that bean before the list is redrawn.
                    mBeans.get(po_one).setNumber(po_one);
                    mAdapter.notifyDataSetChanged();
                    // state is still 0 here, so upView updates the header for the state level
                    // before the city list replaces the rows.
                    upView();
                    mPresenter.getCity(mBeans.get(position).getCode(), po_two);
                    break;
                case 1:
                    po_two = position;
                    cityName = mBeans.get(po_two).getCname();
                    cityCode = mBeans.get(po_two).getCode();
                    mBeans.get(po_two).setNumber(po_two);
                    mAdapter.notifyDataSetChanged();
                    upView();
                    // The presenter answers either with onSuccess for level 2 or with close.
                    mPresenter.getRegion(mBeans.get(position).getCode());
                    break;
                case 2:
                    regionName = mBeans.get(position).getCname();
                    regionCode = mBeans.get(position).getCode();
                    // Region fields are set only here, so they stay empty strings whenever the
                    // picker closes before a region is tapped.
                    GoBack();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.linkage_home;
    }

    @OnClick({R.id.tv_one, R.id.tv_two, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                state = 0;
                // Going back to the state list resets the city choice, so tab two returns to its
                // prompt. po_one is kept so the earlier state stays marked.
                po_two = -1;
                upView();
                mPresenter.getAllState(countryCode, po_one);
                break;
            case R.id.tv_two:
                state = 1;
                upView();
                // Reloads cities for the state already chosen, passing po_two so the earlier city
                // is marked.
                mPresenter.getCity(stateCode, po_two);
                break;
            case R.id.iv_close:
                UIUtils.dialogBack(this);
                break;
        }
    }

    /**
     * 刷新界面
     */
    private void upView() {
        // At each level a made choice shows its name in #252A2E and reveals the next tab as a
        // prompt in #FF1252. With no choice, the current tab shows the prompt and the next tab is
        // hidden. Level 2 leaves the header unchanged.
        switch (state) {
            case 0:
                if (po_one > -1) {
                    mTvOne.setText(stateName);
                    mTvOne.setTextColor(Color.parseColor("#252A2E"));
                    mTvTwo.setVisibility(View.VISIBLE);
                    mTvTwo.setText(getResources().getString(R.string.linkage_btn_msg));
                    mTvTwo.setTextColor(Color.parseColor("#FF1252"));
                    mTvThree.setVisibility(View.GONE);
                } else {
                    mTvOne.setText(getResources().getString(R.string.linkage_btn_msg));
                    mTvOne.setTextColor(Color.parseColor("#FF1252"));
                    mTvTwo.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (po_two > -1) {
                    mTvTwo.setText(cityName);
                    mTvTwo.setTextColor(Color.parseColor("#252A2E"));
                    mTvThree.setVisibility(View.VISIBLE);
                    mTvThree.setText(getResources().getString(R.string.linkage_btn_msg));
                    mTvThree.setTextColor(Color.parseColor("#FF1252"));
                } else {
                    mTvTwo.setText(getResources().getString(R.string.linkage_btn_msg));
                    mTvTwo.setTextColor(Color.parseColor("#FF1252"));
                    mTvThree.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onSuccess(List<LinkageBean> beans, int state) {
        // The level comes from the presenter, so the tap branch always matches the list actually
        // shown.
        this.state = state;
        mBeans.clear();
        mBeans.addAll(beans);
        switch (state) {
            case 0:
                // Uses > 0 instead of > -1 because row 0 is already at the top. Example: po_one 5
                // puts row 5 at the top with offset 0.
                if (po_one > 0) {
                    mManager.scrollToPositionWithOffset(po_one, 0);
                }
                break;
            case 1:
                if (po_two > 0) {
                    mManager.scrollToPositionWithOffset(po_two, 0);
                }
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        GoBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void GoBack() {
        // All six extras are always written, with empty strings for any level not yet chosen.
        mIntent.putExtra("stateName", stateName);
        mIntent.putExtra("stateCode", stateCode);
        mIntent.putExtra("cityName", cityName);
        mIntent.putExtra("cityCode", cityCode);
        mIntent.putExtra("regionName", regionName);
        mIntent.putExtra("regionCode", regionCode);
        setResult(202, mIntent);
        UIUtils.dialogBack(this);
    }
}
