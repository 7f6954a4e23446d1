/*
 * Form screen for adding a return address, built as a RecyclerView of rows plus a footer switch
 * that marks the address as default. initData asks the presenter's upView to supply the rows, and
 * the view's upView(list) replaces the adapter data with them. Region names and codes come back
 * through onActivityResult, while contact, phone and detailed address are read from the row
 * EditTexts only when saving. setKeep validates these and hands everything to the presenter's
 * addGoAddress, with the isClick flag blocking repeats until onCall. Leaving, by the back icon or
 * the hardware key, always goes through a confirm dialog whose confirm action finishes the
 * activity.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation.addressManage;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.Model.AddNewAddressModel;
import com.solveren.haima.Presenter.AddNewAddressPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.AddToAddressBean;
import com.solveren.haima.adapter.MyHomeAdapter.AddToAddressAdapter;
import com.solveren.haima.contract.AddNewAddressContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;
import com.yangfan.widget.SwitchButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增退货地址
 */
public class AddNewAddressActivity extends BaseNormalActivity implements AddNewAddressContract.View {
    private RecyclerView mRvSetting;
    private List<AddToAddressBean> mBeans;
    private AddToAddressAdapter mAdapter;
    private AddNewAddressPresenter mPresenter;
    private SwitchButton mButton;
    private TextView mTvKeep, mBtnKeep, mTvTitle;
    private ImageView mIvBack;
    /**
     * Values sent on save; the three name and code pairs are only set by onActivityResult, the
     * rest by setKeep, and all start empty.
     */
    private String contacts = "", phoneNum = "", address = "", stateName = "", stateCode = "",
            cityName = "", cityCode = "", regionName = "", regionCode = "";
    private OutDialog mDialog;
    /**
     * isDefault mirrors the footer switch and starts true; isClick is the guard that stops a
     * second save request while one is pending.
     */
    private boolean isDefault = true, isClick = true;

    private void assignViews() {
        mRvSetting = (RecyclerView) findViewById(R.id.rv_setting);
        mTvKeep = (TextView) findViewById(R.id.tv_keep);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnKeep = (TextView) findViewById(R.id.btn_keep);
    }

    @Override
    protected void initData() {
        assignViews();
        mTvTitle.setText("新增退货地址");
        mBeans = new ArrayList<>();
        mAdapter = new AddToAddressAdapter(mBeans);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        View footerView = UIUtils.inflate(R.layout.add_address_foot);
        // The switch lives in the inflated footer, so it is looked up on that view rather than on
        // the activity layout.
        mButton = footerView.findViewById(R.id.sb_btn);
        mAdapter.addFooterView(footerView);
        mRvSetting.setAdapter(mAdapter);
        WeakReference<AddNewAddressActivity> reference = new WeakReference<>(this);
        // get() is called right away, so the presenter and dialog receive an ordinary reference to
        // this activity.
        mPresenter = new AddNewAddressPresenter(reference.get(), new AddNewAddressModel(), reference.get());
        mDialog = new OutDialog(reference.get(), R.style.dialog_custom
                , getResources().getString(R.string.close_add_address));
        // Called after the adapter is attached, so rows delivered through upView(list) can be
        // shown at once.
        mPresenter.upView();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> mDialog.show());
        mBtnKeep.setOnClickListener(view -> setKeep());
        mTvKeep.setOnClickListener(view -> setKeep());
        // Only the clicked child's view id reaches the presenter; the row position is dropped.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mPresenter.initClick(view.getId()));
        // Keeps isDefault in step with the switch so setKeep always sends the latest choice.
        mButton.setOnCheckedChangeListener((buttonView, isChecked) -> isDefault = isChecked);
        // Confirming the dialog closes the screen without saving.
        mDialog.setOutListener(this::finish);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the activity can only be closed through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes, or a missing Intent, leave the region fields unchanged.
        if ((requestCode == 1) && (resultCode == 202) && (data != null)) {
            stateName = data.getStringExtra("stateName");
            stateCode = data.getStringExtra("stateCode");
            cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            regionName = data.getStringExtra("regionName");
            regionCode = data.getStringExtra("regionCode");
            // Row 2 is the region row; it needs at least three rows in mBeans and shows the names
            // joined by single spaces, e.g. "A B C".
            mBeans.get(2).setContext(stateName + " " + cityName + " " + regionName);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setKeep() {
        // Scans rows 0 to 4 but keeps only rows 0, 1 and 4; when getViewByPosition returns null
        // the row is skipped and its field keeps its previous value.
        for (int i = 0; i < 5; i++) {
            EditText text = (EditText) mAdapter.getViewByPosition(mRvSetting, i, R.id.et_text);
            if (text != null) {
                switch (i) {
                    case 0:
                        contacts = String.valueOf(text.getText());
                        break;
                    case 1:
                        phoneNum = String.valueOf(text.getText());
                        break;
                    case 4:
                        address = String.valueOf(text.getText());
                        break;
                    default:
                        break;
                }
            }
        }
        // Checks run in a fixed order and only the first empty field is reported; the region check
        // looks at stateName alone.
        if (StringUtils.isEmpty(contacts)) {
            ToastUtil.showToast("收货人不能为空！");
        } else if (StringUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("手机号码不能为空！");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast("详细地址不能为空！");
        } else if (StringUtils.isEmpty(stateName)) {
            ToastUtil.showToast("所在地区不能为空！");
        } else {
            if (isClick) {
                // Cleared before the request and set again only in onCall, so further taps do
                // nothing until then.
                isClick = false;
                mPresenter.addGoAddress(contacts, phoneNum, address, stateName, stateCode, cityName, cityCode,
                        regionName, regionCode, isDefault);
            }
        }
    }

    @Override
    public void onCall() {
        // Reopens the isClick guard so the next setKeep can submit again.
        isClick = true;
    }

    @Override
    public void upView(List<AddToAddressBean> list) {
        // The whole row list is replaced rather than merged.
        mBeans.clear();
        mBeans.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.add_to_address;
    }

}
