/*
 * Shows the account-management list in a RecyclerView and hands its events to
 * AccountManagePresenter. The presenter receives item taps with their position, the dialog's
 * confirm action, each resume and every activity result. Rows come back through upView, which
 * refills the list the adapter was built with. The SellerOutDialog is built once in initData and
 * passed to the presenter on item taps and on confirm.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solveren.haima.Model.AccountManageModel;
import com.solveren.haima.Presenter.AccountManagePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.AccountManageBean;
import com.solveren.haima.adapter.MyHomeAdapter.AccountManageAdapter;
import com.solveren.haima.contract.AccountManageContract;
import com.solveren.haima.view.dialog.SellerOutDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseNetActivity implements AccountManageContract.View {


    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;
    private AccountManagePresenter mPresenter;
    private AccountManageAdapter mAccountManageAdapter;
    private List<AccountManageBean> data;
    private SellerOutDialog mSellerOutDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.color.white, getResources().getString(R.string.account_manager), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {

        WeakReference<AccountManageActivity> mReference = new WeakReference<AccountManageActivity>(this);
        mSellerOutDialog = new SellerOutDialog(this, R.style.dialog_custom, getResources().getString(R.string.account_dialog));
        data = new ArrayList<>();
        // The activity is passed as both the first and the third argument, with a new
        // AccountManageModel.
        mPresenter = new AccountManagePresenter(mReference.get(),new AccountManageModel(),mReference.get());
        // The adapter gets the same list object that upView later clears and refills, so changing
        // rows needs no new adapter.
        mAccountManageAdapter = new AccountManageAdapter(data);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        mRvSetting.setBackgroundResource(R.color.account_item_title);
        mRvSetting.setAdapter(mAccountManageAdapter);

    }


    @Override
    protected void initListener() {
        // Uses the adapter, presenter and dialog created in initData, so initData must have run
        // before this.
        mAccountManageAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onClick(position, mSellerOutDialog));

        mSellerOutDialog.setSellerOutListener(new SellerOutDialog.SellerOutListener() {
            @Override
            public void confirm() {
                // The dialog is handed to the presenter here rather than dismissed; only cancel
                // dismisses it directly.
                mPresenter.logout(mSellerOutDialog);

            }

            @Override
            public void cancel() {
                mSellerOutDialog.dismiss();
            }
        });
    }
    @Override
    public void upView(List<AccountManageBean> list) {
        // Clearing first means that if the presenter sends an empty list, the screen shows no rows
        // instead of the old ones.
        data.clear();
        data.addAll(list);
        mAccountManageAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, both the first and each return from another screen, so mPresenter
        // must already exist from initData.
        mPresenter.upView();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter decides what each request and result code means; this screen does not
        // check them.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }
}
