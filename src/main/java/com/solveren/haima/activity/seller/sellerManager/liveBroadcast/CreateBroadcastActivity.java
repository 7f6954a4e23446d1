/*
 * Lets a seller create a live broadcast: a header with a cover image and a title field sits above
 * a list of CreateBroadcastBean rows, and every click is passed to CreateBroadcastPresenter
 * through initClick. The presenter calls back into upIcon to show a cover and into upView to
 * replace the rows, and activity results are forwarded to it unchanged. The typed title is kept in
 * the title field, and the confirm button hands it to the presenter. initView must run before
 * initData and initListener, because both use the header views it inflates.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Model.CreateBroadcastModel;
import com.solveren.haima.Presenter.CreateBroadcastPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.CreateBroadcastBean;
import com.solveren.haima.adapter.Broadcast.CreateBroadcastAdapter;
import com.solveren.haima.contract.CreateBroadcastContract;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CreateBroadcastActivity extends BaseNetActivity implements CreateBroadcastContract.View{

    private CreateBroadcastPresenter mPresenter;
    private CreateBroadcastAdapter mAdapter;
    //head
    private View head;
    private QMUIRadiusImageView ivIcon;
    private EditText etTitle;
    private TextView tvNumber;
    @BindView(R.id.rv_bank_manage)
    RecyclerView mRv;
    @BindView(R.id.btn_foot)
    TextView mBtnFoot;

    /**
     * Backing list handed to the adapter in initData; upView refills this same instance.
     */
    private List<CreateBroadcastBean> data;

    /**
     * Latest text of etTitle, starting empty, so a confirm click before any typing sends an empty
     * title.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain rv_bank_manage and btn_foot, because the view binding looks them
        // up as required views.
        setContentView(R.layout.foot_btn_fixed);
    }
    @Override
    protected void initView() {
        initTitleBar(true,true,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white,getResources().getString(R.string.create_broadcast),getResources().getColor(R.color.seller_text));
        //head
        head = UIUtils.inflate(R.layout.create_broadcast_head);
        ivIcon = head.findViewById(R.id.iv_icon);
        etTitle = head.findViewById(R.id.et_title);
        tvNumber = head.findViewById(R.id.tv_number);
        // The counter starts at zero; the watcher in initListener rewrites it with the title
        // length on each change.
        tvNumber.setText(String.format(getResources().getString(R.string.broadcast_title_number),"0"));
        //button
        mBtnFoot.setText(getResources().getString(R.string.confirm_create));
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        mAdapter = new CreateBroadcastAdapter(R.layout.create_broadcast_item,data);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The inflated head becomes the adapter's header row, so the cover and title scroll with
        // the list.
        mAdapter.addHeaderView(head);
        mRv.setAdapter(mAdapter);
        WeakReference<CreateBroadcastActivity> reference = new WeakReference<>(this);
        // The presenter gets this activity as both its first and third argument, plus a new model.
        // initData(null) starts it with no existing broadcast, where the edit screen passes the
        // bean it was given.
        mPresenter = new CreateBroadcastPresenter(reference.get(),new CreateBroadcastModel(),reference.get());
        mPresenter.initData(null);
    }

    /**
     * Routes all three click sources through mPresenter.initClick. The confirm button sends its
     * view id with the current title, the cover image sends its view id with an empty string, and
     * a list item sends its adapter position with an empty string. It needs initView and initData
     * to have run, since it uses ivIcon, etTitle and mAdapter.
     */
    @Override
    protected void initListener() {
        //button
        mBtnFoot.setOnClickListener(v -> mPresenter.initClick(v.getId(),title));
        //head
        ivIcon.setOnClickListener(v -> mPresenter.initClick(v.getId(),""));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range. For example, typing "Live"
                // sets title to "Live" and formats the counter with "4", a count of UTF-16 chars.
                title = etTitle.getText().toString();
                tvNumber.setText(String.format(getResources().getString(R.string.broadcast_title_number),""+title.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
       //mAdapter
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.initClick(position,""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so the presenter sees every request code, result code and intent as
        // received.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void upIcon(String url) {
        // If the load fails, the live_icon_add image is shown instead.
        GlideUtil.load(this,url,ivIcon,new RequestOptions()
                .error(R.mipmap.live_icon_add));
    }

    @Override
    public void upView(List<CreateBroadcastBean> list) {
        // Clears and refills the list the adapter was built over instead of reassigning the field,
        // so the adapter shows the new rows after notifyDataSetChanged. An empty list leaves only
        // the header.
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
