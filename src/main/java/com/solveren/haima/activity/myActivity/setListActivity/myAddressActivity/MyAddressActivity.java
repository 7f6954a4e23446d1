/*
 * Lists the user's shipping addresses under a custom title bar, with a footer and an empty-state
 * view, and fetches the list again in every onResume. The right title text and the add_new view
 * both open AddToAddressActivity. Tapping a row child stores that address's addrId in id and shows
 * a set-default or a delete confirm dialog, and confirming dismisses the dialog and passes id to
 * the matching presenter call. The presenter's success callback replaces all rows and sets the
 * empty-state text when none come back.
 */
package com.solveren.haima.activity.myActivity.setListActivity.myAddressActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.Model.MyAddressModel;
import com.solveren.haima.Presenter.MyAddressPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.adapter.MyHomeAdapter.MyAddressAdapter;
import com.solveren.haima.contract.MyAddressContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @inspect 收货地址
 */

public class MyAddressActivity extends BaseNetActivity implements BaseNetActivity.CustomInterface, MyAddressContract.View {
    private ImageView mTitleBartTvLeft;
    private TextView mTitleBartTvRight;
    private TextView mAddNew;
    private RecyclerView mRvAddress;
    private List<MyAddressBean.DataBean> mBeans;
    private MyAddressAdapter mMyAddressAdapter;
    private MyAddressPresenter mPresenter;
    private OutDialog mDeleteDialog;
    private OutDialog mDefaultDialog;
    /**
     * This stays null until a row child is tapped; the confirm dialogs are only shown after such a
     * tap has set it.
     */
    private Integer id;
    private ImageView ivMsg;
    private TextView tvMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_home);
    }

    @Override
    protected void initView() {
        initTitleBar(false, false, false);

        setCustomInterface(this);
        setCustomBar(true, R.layout.base_bar_right_text);
        mRvAddress = (RecyclerView) findViewById(R.id.rv_address);
        // add_new comes from the activity layout, not the custom bar, so it is available as soon
        // as initView has run.
        mAddNew = (TextView) findViewById(R.id.add_new);
    }

    @Override
    public void findID(View mView) {
        TextView mTitleBartTvMiddle = (TextView) mView.findViewById(R.id.title_bart_tv_middle);
        mTitleBartTvLeft = (ImageView) mView.findViewById(R.id.title_bart_tv_left);
        mTitleBartTvRight = (TextView) mView.findViewById(R.id.title_bart_tv_right);

        mTitleBartTvLeft.setBackgroundResource(R.mipmap.nav_return);
        mTitleBartTvMiddle.setText("我的收货地址");
        mTitleBartTvRight.setText(getResources().getString(R.string.add_to));
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mMyAddressAdapter = new MyAddressAdapter(R.layout.my_address_item, mBeans, true);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        View mFootView = UIUtils.inflate(R.layout.account_capital_foot);
        mMyAddressAdapter.addFooterView(mFootView);
        View mViewEmpty = UIUtils.inflate(R.layout.view_empty);
        ivMsg = (ImageView) mViewEmpty.findViewById(R.id.iv_msg);
        tvMsg = (TextView) mViewEmpty.findViewById(R.id.tv_msg);

        // The empty view is registered before setAdapter, and its icon and text are filled in only
        // by success.
        mMyAddressAdapter.setEmptyView(mViewEmpty);
        mRvAddress.setAdapter(mMyAddressAdapter);
        mRvAddress.setBackgroundColor(getResources().getColor(R.color.bg_shop_item_title));


        WeakReference<MyAddressActivity> mWeakReference = new WeakReference<>(this);
        mPresenter = new MyAddressPresenter(mWeakReference.get(), new MyAddressModel(), mWeakReference.get());
        // The two dialogs differ only in their message; each gets its confirm action in
        // initListener.
        mDefaultDialog = new OutDialog(mWeakReference.get(), R.style.dialog_custom, getResources().getString(R.string.default_address));
        mDeleteDialog = new OutDialog(mWeakReference.get(), R.style.dialog_custom, getResources().getString(R.string.delete_address));
    }


    @Override
    protected void initListener() {
        mTitleBartTvLeft.setOnClickListener(v -> finish());
        mTitleBartTvRight.setOnClickListener(v -> startActivity(new Intent(this, AddToAddressActivity.class)));
        // Both add entries open the same screen; when it closes, onResume refetches the list, so a
        // newly saved address appears.
        mAddNew.setOnClickListener(v -> startActivity(new Intent(this, AddToAddressActivity.class)));

        mMyAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_btn:
                    // Only an address that is not already the default offers the set-default
                    // dialog; tapping the current default does nothing.
                    boolean flag = mBeans.get(position).isDefault();
                    if (!flag) {
                        id = mBeans.get(position).getAddrId();
                        mDefaultDialog.show();
                    }
                    break;
                case R.id.iv_delete:
                    // Delete is offered for any address, default or not.
                    id = mBeans.get(position).getAddrId();
                    mDeleteDialog.show();
                    break;
            }
        });

        mDefaultDialog.setOutListener(() -> {
            mDefaultDialog.dismiss();
            // The second argument is always true, so this path only ever makes an address the
            // default and never clears it.
            mPresenter.defaultAddress(id, true);
        });

        mDeleteDialog.setOutListener(() -> {
            mDeleteDialog.dismiss();
            mPresenter.delete(id);
        });
    }

    @Override
    public void success(MyAddressBean myAddressBean) {
        this.mBeans.clear();
        this.mBeans.addAll(myAddressBean.getData());
        // The empty-state icon and text are set only for an empty result and are left unchanged
        // when later fetches return rows.
        if (mBeans.size() == 0) {
            tvMsg.setText(getResources().getString(R.string.empty_add));
            ivMsg.setBackgroundResource(R.mipmap.empty_add);
        }
        mMyAddressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData has created the presenter.
        mPresenter.getList();
    }
}
