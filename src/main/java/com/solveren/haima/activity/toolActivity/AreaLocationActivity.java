/*
 * Lets the user pick one entry from a list loaded from the server and returns it to the calling
 * screen as a result. The "type" extra selects the mode: "1" loads broadcast categories and
 * answers with result code 402, while "2" loads countries from every group and answers with 401.
 * send fills the shared mBeans list that the adapter displays. The click listener then reads the
 * tapped bean back from that list into the intent that launched this screen. The incoming "po"
 * extra is copied into every bean, and the tapped position is returned under the same key.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.BroadcastTypeInfo;
import com.solveren.haima.DataInfo.GetCountryInfo;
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

public class AreaLocationActivity extends BaseNormalActivity {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    Intent mIntent;
    List<LinkageBean> mBeans;
    LinkageAdapter mAdapter;
    String type;
    int po = -1;

    @Override
    public int getLayoutRes() {
        return R.layout.area_location;
    }

    @Override
    protected void initData() {

        mIntent = getIntent();
        type = mIntent.getStringExtra("type");
        po = mIntent.getIntExtra("po",-1);
        // type must not be null, because a switch on a null String throws NullPointerException. A
        // value other than "1" or "2" leaves the title unchanged, makes send request nothing, and
        // makes a click set no result.
        switch (type) {
            case "1":
                mTvTitle.setText(getResources().getString(R.string.select_type));
                break;
            case "2":
                mTvTitle.setText(getResources().getString(R.string.area_location));
                break;
        }

        mBeans = new ArrayList<>();
        mAdapter = new LinkageAdapter(R.layout.linkage_item, mBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        send(type);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The launching intent is reused, so its original extras, including "type", go back to
            // the caller, and "po" is overwritten with the tapped position.
            mIntent.putExtra("po",position);
            mIntent.putExtra("cName",mBeans.get(position).getCname());
            mIntent.putExtra("code",mBeans.get(position).getCode());
            mIntent.putExtra("nTac",mBeans.get(position).getNtac());
            switch (type) {
                case "1":
                    setResult(402, mIntent);
                    break;
                case "2":
                    setResult(401, mIntent);
                    break;
            }

            // setResult runs before UIUtils.dialogBack. The close button and back key call
            // dialogBack without calling setResult in this class.
            UIUtils.dialogBack(this);

        });
    }


    /**
     * A request replaces mBeans only when the response is non-null and carries code 900. A null
     * response or any other code keeps the current list and shows the server-busy toast, and
     * onError shows the same toast. onCompleted refreshes the adapter again after onNext.
     */
    public void send(String type) {
        switch (type) {
            case "1":
                HttpEngine.getBroadcastType(1, new Observer<BroadcastTypeInfo>() {
                    @Override
                    public void onCompleted() {
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(BroadcastTypeInfo broadcastTypeInfo) {
                        UIUtils.getGSonString(broadcastTypeInfo);

                        if (broadcastTypeInfo != null && broadcastTypeInfo.getCode() == 900) {
                            mBeans.clear();
                            for (int i = 0; i < broadcastTypeInfo.getData().size(); i++) {
                                // vcId and type are turned into strings by appending "", and they
                                // fill the same two constructor slots that the country case fills
                                // with getCode and getNtac.
                                LinkageBean bean = new LinkageBean(broadcastTypeInfo.getData().get(i).getCategory(), broadcastTypeInfo.getData().get(i).getVcId() + "", broadcastTypeInfo.getData().get(i).getType() + "",po);
                                mBeans.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
                break;
            case "2":
                HttpEngine.getCountry(new Observer<GetCountryInfo>() {
                    @Override
                    public void onCompleted() {
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(GetCountryInfo getCountryInfo) {
                        UIUtils.getGSonString(getCountryInfo);

                        if (getCountryInfo != null && getCountryInfo.getCode() == 900) {
                            mBeans.clear();
                            for (int i = 0; i < getCountryInfo.getData().size(); i++) {
                                // Flattens the grouped countries in group order. For example,
                                // groups holding 2 and 3 countries give 5 rows at positions 0 to
                                // 4, so a click position counts across groups.
                                for (int j = 0; j < getCountryInfo.getData().get(i).getCountries().size(); j++) {
                                    LinkageBean bean = new LinkageBean(getCountryInfo.getData().get(i).getCountries().get(j).getCname(),
                                            getCountryInfo.getData().get(i).getCountries().get(j).getCode(),
                                            getCountryInfo.getData().get(i).getCountries().get(j).getNtac(),po);
                                    mBeans.add(bean);
                                }
                            }

                            mAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
                break;
        }
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                UIUtils.dialogBack(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method falls through to super instead of returning true, so the default back
        // handling still runs after dialogBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.dialogBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
