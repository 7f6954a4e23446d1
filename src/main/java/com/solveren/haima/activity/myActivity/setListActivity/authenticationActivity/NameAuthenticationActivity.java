/*
 * Shows a real-name verification form as RecyclerView rows that come from a presenter. initData
 * creates the presenter and asks it for rows, and the presenter pushes them back through upView,
 * which refills the list backing the adapter. Taps on the two image children are forwarded to the
 * presenter by view id. The keep button sends the number and name from the first row. Activity
 * results go straight to the presenter, and a down touch first asks UIUtils whether the focused
 * view's input should be hidden.
 */
package com.solveren.haima.activity.myActivity.setListActivity.authenticationActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.Model.NameAuthenticationModel;
import com.solveren.haima.Presenter.NameAuthenticationPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.NameAuthenticationBean;
import com.solveren.haima.adapter.MyHomeAdapter.NameAuthenticationAdapter;
import com.solveren.haima.contract.NameAuthenticationContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @inspect 实名认证界面
 */

public class NameAuthenticationActivity extends BaseNetActivity implements NameAuthenticationContract.View {

    private RecyclerView mRvSetting;
    private NameAuthenticationPresenter mPresenter;
    private NameAuthenticationAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so upView changes it in place rather than
     * reassigning it.
     */
    private List<NameAuthenticationBean> data;
    private WeakReference<NameAuthenticationActivity> reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.name_authentication),
                getResources().getColor(R.color.seller_text));
        mRvSetting = (RecyclerView) findViewById(R.id.rv_setting);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        mAdapter = new NameAuthenticationAdapter(data);
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        mRvSetting.setAdapter(mAdapter);
        reference = new WeakReference<>(this);
        // The weak reference is dereferenced at once while the activity is strongly reachable, so
        // both the view and the context arguments are this activity.
        mPresenter = new NameAuthenticationPresenter(reference.get(), new NameAuthenticationModel(), reference.get());
        // Rows only arrive when the presenter calls upView; until then data is empty.
        mPresenter.upView();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_positive:
                    mPresenter.initClick(R.id.iv_positive);
                    break;
                case R.id.iv_other_side:
                    mPresenter.initClick(R.id.iv_other_side);
                    break;
                case R.id.tv_keep:
                    // Only row 0 is read, so this relies on upView having delivered at least one
                    // row before the keep button can be tapped.
                    mPresenter.send(data.get(0).getNumber(), data.get(0).getName());
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is created in initData, which has to have run before any result arrives
        // here.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upView(List<NameAuthenticationBean> nameAuthenticationBeans) {
        // Clearing and adding, instead of assigning a new list, keeps the adapter pointing at the
        // list it was built with.
        this.data.clear();
        this.data.addAll(nameAuthenticationBeans);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only a down press triggers the focus check, and it then takes the normal super dispatch
        // path.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (UIUtils.isShouldHideInput(view, motionEvent))
                UIUtils.hideEdit(reference.get(), view);
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions go to the window first and fall back to onTouchEvent only when the window
        // does not consume them.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }
}
