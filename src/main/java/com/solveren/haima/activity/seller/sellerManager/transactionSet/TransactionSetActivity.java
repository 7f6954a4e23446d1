/*
 * Shows the trade settings menu as a RecyclerView list and sends taps on its rows to other
 * screens. initData builds one TransactionSetBean per index from three parallel arrays and creates
 * mAdapter. initListener attaches the click handler to that adapter, so initData must have run
 * first or mAdapter is still null. Tapping position 0 shows a toast, position 1 opens
 * InventoryReductionActivity, and any other position does nothing.
 */
package com.solveren.haima.activity.seller.sellerManager.transactionSet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.TransactionSetBean;
import com.solveren.haima.adapter.SellerAdapter.TransactionSetAdapter;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易设置
 */
public class TransactionSetActivity extends BaseNetActivity {


    private RecyclerView mRvList;
    private TransactionSetAdapter mAdapter;
    private Intent mIntent;
    /**
     * The three arrays are read with the same index. The loop is bounded by mTitle's length, so a
     * shorter mContext or mType throws ArrayIndexOutOfBoundsException. Row 2 has an empty title
     * with type 1, and row 3 shows the fixed text "7天".
     */
    private final String[] mTitle = new String[]{"运费设置","减库存方式","","自动确认收货时间"};
    private final String[] mContext = new String[]{"","","","7天"};
    private final int[] mType = new int[]{2,2,1,2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_home);

    }

    @Override
    protected void initView() {

        initTitleBar(true, true, false);

        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "交易设置", getResources().getColor(R.color.white));

        mRvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {

        // This empty intent is never started; the click handler replaces it before calling
        // startActivity.
        mIntent = new Intent();

        List<TransactionSetBean> mList = new ArrayList<>();
        mAdapter = new TransactionSetAdapter(mList);

        for (int i = 0; i < mTitle.length; i++) {
            mList.add(new TransactionSetBean(mType[i],mTitle[i],mContext[i]));

        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions equal the array indices. Rows 2 and 3 have no case, so tapping them is
                // ignored.
                switch (position) {
                    case 0://运费设置
                        ToastUtil.showToast("敬请期待！");
                        break;
                    case 1://减库存方式
                        mIntent = new Intent(TransactionSetActivity.this, InventoryReductionActivity.class);
                        startActivity(mIntent);
                        break;
                }
            }
        });
    }

}
