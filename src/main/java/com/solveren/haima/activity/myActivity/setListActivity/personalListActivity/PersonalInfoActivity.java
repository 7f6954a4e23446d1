/*
 * Shows the personal settings menu as a vertical list whose rows come from a presenter, and passes
 * row taps, gender picks and activity results on to that presenter. The activity owns the list
 * behind the adapter and refills it in place whenever the presenter calls upView. The listener
 * setup uses the adapter, dialog and presenter created in initData, so initData has to run before
 * initListener. Each onResume asks the presenter to refresh, so returning from an edit screen
 * shows current values.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solveren.haima.Model.PersonalInfoModel;
import com.solveren.haima.Presenter.PersonalInfoPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.PersonalInfoBean;
import com.solveren.haima.adapter.MyHomeAdapter.PersonalInfoAdapter;
import com.solveren.haima.contract.PersonalInfoContract;
import com.solveren.haima.view.MyPop;
import com.solveren.haima.view.dialog.GenderDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * DESC:设置主页
 */
public class PersonalInfoActivity extends BaseNetActivity implements BaseNetActivity.RightInterface, PersonalInfoContract.View {

    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;

    //菜单名称
    private List<PersonalInfoBean> data;

    private PersonalInfoAdapter mPersonalInfoAdapter;
    private GenderDialog mGenderDialog;
    private WeakReference<PersonalInfoActivity> reference;

    private PersonalInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true,true,true);
        setLeftView(R.mipmap.nav_return);
        setRightView(R.mipmap.nav_icon_more);
        setTitleView(R.drawable.background_title_white,getResources().getString(R.string.set), getResources().getColor(R.color.seller_text));
        // Routes taps on the right title-bar icon to right().
        setRightInterface(this);
    }

    @Override
    protected void initData() {
        reference  = new WeakReference<>(this);
        // One dialog is created here and reused for every gender choice; its result comes back
        // through the listener set in initListener.
        mGenderDialog = new GenderDialog(reference.get(), R.style.dialog);
        data = new ArrayList<>();
        mPersonalInfoAdapter = new PersonalInfoAdapter(data);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        mRvSetting.setAdapter(mPersonalInfoAdapter);

        //创建presenter
        mPresenter = new PersonalInfoPresenter(reference.get(), new PersonalInfoModel(), reference.get());
    }

    @Override
    protected void initListener() {
        // A row tap passes only its position and the shared dialog; the presenter decides what
        // each position opens.
        mPersonalInfoAdapter.setOnItemClickListener((adapter, view, position) ->
                mPresenter.start(position,mGenderDialog));
        mGenderDialog.setGenderListener(gender -> mPresenter.gender(gender));
    }

    @Override
    public void right() {
        new MyPop(reference.get(), reference.get(), getTvRight()).startPop();
    }

    @Override
    public void upView(List<PersonalInfoBean> list) {
        data.clear();
        data.addAll(list);
        // Full refresh, so every row is redrawn even if only one value changed.
        mPersonalInfoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started for a result go to the presenter after the base handling,
        // with request and result codes unchanged.
        mPresenter.onActivity(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list starts empty in initData and is only filled through upView, so this refresh on
        // every resume is what populates it.
        mPresenter.upView();
    }
}
