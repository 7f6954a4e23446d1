/*
 * Shows a single-choice list picker whose title and rows depend on the integer "state" extra:
 * states 1 and 4 load cities or banks through HttpEngine, and states 2 and 3 build fixed lists of
 * five document types and four bill types. initData reads the launch intent and wraps mBeans in
 * the adapter. setRvAdapter then fills mBeans, at once for the fixed lists or later inside the
 * network callbacks. A tap writes the picked index and name into the same launch intent and
 * returns it under a result code chosen by state. The earlier choice arrives as "po", is copied
 * into every LinkageBean, and is used to scroll back to it.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.BankCardInfo;
import com.solveren.haima.DataInfo.GetCityInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.AccountAdapter.LinkageAdapter;
import com.solveren.haima.adapter.Bean.LinkageBean;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class BaseListActivity extends BaseNormalActivity {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * The adapter and both loaders share this one list and change it in place before calling
     * notifyDataSetChanged, so it is never reassigned after initData.
     */
    private List<LinkageBean> mBeans;
    private LinkageAdapter mAdapter;
    /**
     * The launch intent doubles as the result intent, so the extras the caller sent come back
     * along with the new po and cName.
     */
    private Intent mIntent;
    private String cName;//选择的名称
    private int state;//标识
    /**
     * Read from the "po" extra; -1 means there is no earlier choice, and then the loaders skip
     * scrolling.
     */
    private int po = -1;//选择的那个
    private final String[] mStrings = {"身份证", "驾照", "港澳通行证", "签证页", "其他"};
    private final String[] mLives = {"水费账单", "电费账单", "煤气账单", "其他"};

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new LinkageAdapter(R.layout.linkage_item, mBeans);
        mIntent = getIntent();
        // With no "state" extra this is 0, which matches no case in setRvAdapter and leaves an
        // empty list under the layout's own title.
        state = mIntent.getIntExtra("state", 0);
        po = mIntent.getIntExtra("po", -1);
        cName = mIntent.getStringExtra("cName");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        setRvAdapter(state);
    }

    /**
     * 根据传参传值
     * 动态适配高度
     *
     * @param state
     */
    private void setRvAdapter(int state) {
        ViewGroup.LayoutParams params;
        switch (state) {
            case 1:
                mTvTitle.setText("选择城市");
                // The height is changed on the existing params and then set back, because
                // setLayoutParams is what asks the view to lay out again.
                params = mLlHome.getLayoutParams();//动态适配高度
                params.height = 1320;
                mLlHome.setLayoutParams(params);
                // cName is both the query and the fallback row shown when the server returns no
                // cities.
                send(cName);
                break;
            case 2:
                mTvTitle.setText("选择证件类型");
                params = mLlHome.getLayoutParams();//动态适配高度
                params.height = 891;
                mLlHome.setLayoutParams(params);
                for (String name : mStrings) {
                    // Fixed rows carry empty code fields and the caller's po.
                    LinkageBean bean = new LinkageBean(name, "", "", po);
                    mBeans.add(bean);
                }
                break;
            case 3:
                mTvTitle.setText("选择账单类型");
                params = mLlHome.getLayoutParams();//动态适配高度
                params.height = 738;
                mLlHome.setLayoutParams(params);
                for (String name : mLives) {
                    LinkageBean bean = new LinkageBean(name, "", "", po);
                    mBeans.add(bean);
                }
                break;
            case 4:
                mTvTitle.setText("选择银行");
                params = mLlHome.getLayoutParams();//动态适配高度
                params.height = 1320;
                mLlHome.setLayoutParams(params);
                getBank();
                break;
        }
        // In states 1 and 4 the list is still empty at this point and fills when onNext runs.
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mIntent.putExtra("po", position);
            // position indexes mBeans directly, which holds exactly the rows the adapter shows.
            mIntent.putExtra("cName", mBeans.get(position).getCname());
            // Example: tapping row 2 in state 3 returns code 405 with po=2 and that row's name. A
            // state outside 1–4 sets no result before leaving.
            switch (state) {
                case 1:
                    setResult(403, mIntent);
                    break;
                case 2:
                    setResult(404, mIntent);
                    break;
                case 3:
                    setResult(405, mIntent);
                    break;
                case 4:
                    setResult(409, mIntent);
                    break;
                default:
                    break;
            }
            UIUtils.dialogBack(this);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_list;
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        UIUtils.dialogBack(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取城市
     *
     * @param name 城市名称
     */
    private void send(String name) {
        // onNext replaces the list contents, and onCompleted refreshes the list again once the
        // stream ends.
        HttpEngine.getNameState(name, new Observer<GetCityInfo>() {
            @Override
            public void onCompleted() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(GetCityInfo info) {
                // Only a non-null reply with code 900 is used. Any other reply shows the
                // server-busy toast and leaves the list as it was.
                if (null != info && info.getCode() == 900) {
                    mBeans.clear();
                    // When the reply has no cities, one row is built from the queried name with
                    // empty codes, so a successful reply never leaves the list empty.
                    if (info.getData().size() > 0) {
                        for (int i = 0; i < info.getData().size(); i++) {
                            LinkageBean bean = new LinkageBean(info.getData().get(i).getSname(), info.getData().get(i).getCode(),
                                    info.getData().get(i).getCountryCode(), po);
                            mBeans.add(bean);
                        }
                    } else {
                        LinkageBean bean = new LinkageBean(name, "", "", po);
                        mBeans.add(bean);
                    }
                    // The scroll is requested before the refresh, using the index saved from the
                    // earlier choice.
                    if (po != -1) mRvList.smoothScrollToPosition(po);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * 获取银行卡
     */
    private void getBank() {
        HttpEngine.getBankCard(new Observer<BankCardInfo>() {
            @Override
            public void onCompleted() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(BankCardInfo info) {
                if (null != info && info.getCode() == 900) {
                    mBeans.clear();
                    if (info.getData().size() > 0) {
                        // Bank data is a list of lists, and only the first inner list is read.
                        // When the outer list is empty, mBeans stays cleared and the picker shows
                        // nothing.
                        for (int i = 0; i < info.getData().get(0).size(); i++) {
                            // bkId becomes a String through string concatenation, because
                            // LinkageBean keeps codes as text.
                            LinkageBean bean = new LinkageBean(info.getData().get(0).get(i).getBkName(), info.getData().get(0).get(i).getBkId() + "", "", po);
                            mBeans.add(bean);
                        }
                    }
                    if (po != -1) mRvList.smoothScrollToPosition(po);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
