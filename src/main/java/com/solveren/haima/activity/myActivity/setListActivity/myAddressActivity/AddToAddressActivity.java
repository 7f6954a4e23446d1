/*
 * Form for adding a shipping address whose rows are supplied by the presenter through upView. Rows
 * 0, 1 and 4 hold editable text. Row 2 shows the region that another screen returns through
 * onActivityResult. setKeep collects the text, checks the fields in a fixed order and submits them
 * through the presenter; isClick blocks repeat submits until the presenter calls onCall. The back
 * arrow and the back key both open a leave-confirm dialog whose confirm finishes the activity, and
 * the footer switch sets isDefault.
 */
package com.solveren.haima.activity.myActivity.setListActivity.myAddressActivity;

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
 * @inspect 新增收货地址
 */

public class AddToAddressActivity extends BaseNormalActivity implements AddNewAddressContract.View {
    private RecyclerView mRvSetting;
    private List<AddToAddressBean> mBeans;
    private AddToAddressAdapter mAdapter;
    /**
     * All form values start as empty strings, so the StringUtils.isEmpty checks in setKeep treat
     * fields that were never filled as missing.
     */
    private String contacts = "";
    private String phoneNum = "";
    private String address = "";
    private String stateName = "";
    private String stateCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String regionName = "";
    private String regionCode = "";
    /**
     * This value is sent as-is if the footer switch is never toggled.
     */
    private boolean isDefault = true;
    private SwitchButton mButton;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private OutDialog mDialog;
    /**
     * This is the submit guard: setKeep clears it before calling the presenter, and only onCall
     * sets it back to true.
     */
    private boolean isClick = true;

    private AddNewAddressPresenter mPresenter;
    private TextView mBtnKeep;
    private TextView mTvKeep;

    @Override
    public int getLayoutRes() {
        return R.layout.add_to_address;
    }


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
        mTvTitle.setText("新增收货地址");
        mBeans = new ArrayList<>();
        mAdapter = new AddToAddressAdapter(mBeans);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));

        View mViewFoot = (View) UIUtils.inflate(R.layout.add_address_foot);
        mButton = mViewFoot.findViewById(R.id.sb_btn);
        mAdapter.addFooterView(mViewFoot);
        mRvSetting.setAdapter(mAdapter);

        //初始化Presenter
        WeakReference<AddToAddressActivity> mWeakReference = new WeakReference<>(this);
        mPresenter = new AddNewAddressPresenter(mWeakReference.get(), new AddNewAddressModel(), mWeakReference.get());
        mDialog = new OutDialog(mWeakReference.get(), R.style.dialog_custom, getResources().getString(R.string.close_add_address));
        // Until upView delivers the rows the adapter is empty, and setKeep and onActivityResult
        // both depend on those rows being present.
        mPresenter.upView();
    }


    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> {
            mDialog.show();
        });

        mBtnKeep.setOnClickListener(view -> {
            setKeep();
        });

        mTvKeep.setOnClickListener(view -> {
            setKeep();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every child click is passed on by view id alone; the presenter decides what each id
            // does.
            mPresenter.initClick(view.getId());
        });


        mButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isDefault = isChecked;
        });

        mDialog.setOutListener(() -> {
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows the leave-confirm dialog and consumes the back key; other keys go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and result code 202 that carries an Intent is applied;
        // any other result leaves the region fields unchanged.
        if (requestCode == 1 && resultCode == 202 && data != null) {
            stateName = data.getStringExtra("stateName");
            stateCode = data.getStringExtra("stateCode");
            cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            regionName = data.getStringExtra("regionName");
            regionCode = data.getStringExtra("regionCode");
            // The display text joins the three names with single spaces, for example state A, city
            // B and region C give "A B C". This relies on mBeans having at least three rows.
            mBeans.get(2).setContext(stateName + " " + cityName + " " + regionName);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setKeep() {
        // Positions 0 to 4 are probed for an et_text view, but only 0, 1 and 4 are read. A null
        // view leaves that field's earlier value in place.
        for (int i = 0; i < 5; i++) {
            EditText et = (EditText) mAdapter.getViewByPosition(mRvSetting, i, R.id.et_text);
            if (et != null)
                switch (i) {
                    case 0:
                        contacts = String.valueOf(et.getText());
                        break;
                    case 1:
                        phoneNum = String.valueOf(et.getText());
                        break;
                    case 4:
                        address = String.valueOf(et.getText());
                        break;
                }
        }
        // The first failing check shows its toast and stops the save. The region is judged by
        // stateName alone.
        if (StringUtils.isEmpty(contacts)) {
            ToastUtil.showToast("收货人不能为空！");
        } else if (StringUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("手机号码不能为空！");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast("详细地址不能为空！");
        } else if (StringUtils.isEmpty(stateName)) {
            ToastUtil.showToast("所在地区不能为空！");
        } else if (isClick) {
            isClick = false;
            mPresenter.addGetAddress(contacts, phoneNum, address, stateName, stateCode, cityName, cityCode, regionName, regionCode, isDefault);
        }
    }

    @Override
    public void onCall() {
        // This re-enables setKeep so the next tap can submit again.
        isClick = true;
    }

    @Override
    public void upView(List<AddToAddressBean> addToAddressBeans) {
        this.mBeans.clear();
        this.mBeans.addAll(addToAddressBeans);
        mAdapter.notifyDataSetChanged();
    }

}
