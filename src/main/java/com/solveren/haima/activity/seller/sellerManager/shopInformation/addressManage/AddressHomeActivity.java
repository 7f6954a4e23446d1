/*
 * Lists the seller's return addresses and lets the user add one, make one the default, or delete
 * one. The list is fetched again through the presenter's getList on every onResume, which also
 * refreshes it after coming back from AddNewAddressActivity; success swaps the response into the
 * adapter. A row click stores that address id in the shared id field and opens a confirm dialog,
 * and the dialog's confirm action passes the stored id to setDefaultAddress or delete. The title
 * bar is a custom layout whose views are bound in findID and then used by initListener.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation.addressManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.Model.AddressHomeModel;
import com.solveren.haima.Presenter.AddressHomePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.adapter.MyHomeAdapter.MyAddressAdapter;
import com.solveren.haima.contract.AddressHomeContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressHomeActivity extends BaseNetActivity implements BaseNetActivity.CustomInterface
        , AddressHomeContract.View {
    private RecyclerView mRvAddress;
    private List<MyAddressBean.DataBean> mBeans;
    private MyAddressAdapter mMyAddressAdapter;
    private AddressHomePresenter mPresenter;
    private OutDialog mDefaultDialog, mDeleteDialog;
    /**
     * Set by the last row click and read later by whichever dialog is confirmed, so only one
     * pending action is tracked at a time.
     */
    private Integer id;
    private TextView mAddNew;
    private TextView mTitleBartTvRight;
    private ImageView mTitleBartTvLeft;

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
        mAddNew = (TextView) findViewById(R.id.add_new);
    }

    /**
     * CustomInterface callback that receives the view holding the custom title bar widgets.
     */
    @Override
    public void findID(View view) {
        TextView middle = (TextView) view.findViewById(R.id.title_bart_tv_middle);
        mTitleBartTvLeft = (ImageView) view.findViewById(R.id.title_bart_tv_left);
        mTitleBartTvRight = (TextView) view.findViewById(R.id.title_bart_tv_right);
        mTitleBartTvLeft.setBackgroundResource(R.mipmap.nav_return);
        middle.setText("退货地址");
        mTitleBartTvRight.setText(getResources().getString(R.string.add_to));
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        // The adapter shares mBeans, so changes to that list followed by notifyDataSetChanged
        // update the screen.
        mMyAddressAdapter = new MyAddressAdapter(R.layout.my_address_item, mBeans, false);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        View fView = UIUtils.inflate(R.layout.account_capital_foot);
        mMyAddressAdapter.addFooterView(fView);
        View view = UIUtils.inflate(R.layout.view_empty);
        ImageView image = (ImageView) view.findViewById(R.id.iv_msg);
        TextView textView = (TextView) view.findViewById(R.id.tv_msg);
        // Shown by the adapter when mBeans is empty; its text and image are filled in just below.
        mMyAddressAdapter.setEmptyView(view);
        textView.setText(getResources().getString(R.string.empty_add));
        image.setBackgroundResource(R.mipmap.empty_add);
        mRvAddress.setAdapter(mMyAddressAdapter);
        mRvAddress.setBackgroundColor(getResources().getColor(R.color.bg_shop_item_title));
        WeakReference<AddressHomeActivity> reference = new WeakReference<>(this);
        mPresenter = new AddressHomePresenter(reference.get(), new AddressHomeModel(), reference.get());
        mDefaultDialog = new OutDialog(reference.get(), R.style.dialog_custom
                , getResources().getString(R.string.default_address));
        mDeleteDialog = new OutDialog(reference.get(), R.style.dialog_custom
                , getResources().getString(R.string.delete_address));
    }

    @Override
    protected void initListener() {
        mTitleBartTvLeft.setOnClickListener(view -> finish());
        // The title bar's right text and the add_new button both open the same add-address screen.
        mTitleBartTvRight.setOnClickListener(view -> startActivity(new Intent(AddressHomeActivity.this,
                AddNewAddressActivity.class)));
        mAddNew.setOnClickListener(view -> startActivity(new Intent(AddressHomeActivity.this,
                AddNewAddressActivity.class)));
        mMyAddressAdapter.setOnItemChildClickListener((adapter, view, po) -> {
            switch (view.getId()) {
                case R.id.iv_btn:
                    // Only rows whose getEfault() is 0 offer setting as default; a tap on any
                    // other row does nothing.
                    if (mBeans.get(po).getEfault() == 0) {
                        id = mBeans.get(po).getSaddrId();
                        mDefaultDialog.show();
                    }
                    break;
                case R.id.iv_delete:
                    id = mBeans.get(po).getSaddrId();
                    mDeleteDialog.show();
                    break;
            }
        });
        mDefaultDialog.setOutListener(() -> {
            mDefaultDialog.dismiss();
            // The dialog is dismissed first, then the stored id is sent with the value 1.
            mPresenter.setDefaultAddress(id, 1);
        });
        mDeleteDialog.setOutListener(() -> {
            mDeleteDialog.dismiss();
            // Deletes the address whose id the last iv_delete click stored.
            mPresenter.delete(id);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the list is always
        // reloaded.
        mPresenter.getList();
    }

    @Override
    public void success(MyAddressBean bean) {
        // Clear followed by addAll replaces the list; an empty result leaves the adapter's empty
        // view to show.
        mBeans.clear();
        mBeans.addAll(bean.getData());
        mMyAddressAdapter.notifyDataSetChanged();
    }

}
