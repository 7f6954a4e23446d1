/*
 * Lets a seller edit an existing live broadcast, built the same way as the create screen: a header
 * with cover image and title over a CreateBroadcastBean list, with every click passed to
 * CreateBroadcastPresenter. It reads the broadcast to edit from the "info" intent extra, hands it
 * to the presenter's initData, and fills the cover and title from it. The presenter answers
 * through upIcon and upView, and activity results are forwarded to it. initView must run before
 * initData and initListener, which use its header views.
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
import com.solveren.haima.DataInfo.BroadcastManageInfo;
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
import java.util.Objects;

public class EditBroadcastActivity extends BaseNetActivity implements CreateBroadcastContract.View{

    CreateBroadcastPresenter mPresenter;
    CreateBroadcastAdapter mAdapter;
    //head
    View head;
    QMUIRadiusImageView ivIcon;
    EditText etTitle;
    TextView tvNumber;
    @BindView(R.id.rv_bank_manage)
    RecyclerView mRv;
    @BindView(R.id.btn_foot)
    TextView mBtnFoot;

    /**
     * Backing list handed to the adapter; upView refills this same instance.
     */
    List<CreateBroadcastBean> data;

    /**
     * The broadcast being edited, taken from the launching intent; its cover picture and title
     * prefill the header.
     */
    BroadcastManageInfo.DataBean mBean;

    /**
     * Current title, kept in step with etTitle and sent with the confirm click.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_btn_fixed);
    }
    @Override
    protected void initView() {
        initTitleBar(true,true,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white,getResources().getString(R.string.edit_broadcast),getResources().getColor(R.color.seller_text));
        //head
        head = UIUtils.inflate(R.layout.create_broadcast_head);
        ivIcon = head.findViewById(R.id.iv_icon);
        etTitle = head.findViewById(R.id.et_title);
        tvNumber = head.findViewById(R.id.tv_number);
        tvNumber.setText(String.format(getResources().getString(R.string.broadcast_title_number),"0"));
        //button
        mBtnFoot.setText(getResources().getString(R.string.confirm_edit));
    }

    @Override
    protected void initData() {
        // Throws NullPointerException if the intent has no extras, and ClassCastException if
        // "info" holds another type. A missing key yields null, and the getCoverPic call below
        // then throws.
        mBean = (BroadcastManageInfo.DataBean) Objects.requireNonNull(getIntent().getExtras()).get("info");
        data = new ArrayList<>();
        mAdapter = new CreateBroadcastAdapter(R.layout.create_broadcast_item,data);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.addHeaderView(head);
        mRv.setAdapter(mAdapter);
        WeakReference<EditBroadcastActivity> reference = new WeakReference<>(this);
        // The presenter gets this activity as its first and third argument, and initData receives
        // the bean so it starts from the existing broadcast.
        mPresenter = new CreateBroadcastPresenter(reference.get(),new CreateBroadcastModel(),reference.get());
        mPresenter.initData(mBean);
        //head
        GlideUtil.load(this,mBean.getCoverPic(),ivIcon,new RequestOptions()
        .error(R.mipmap.live_icon_add));

        // getLiveTitle must not return null, since title.length() is read two lines below. The
        // cursor goes to the end of the prefilled text, and the counter shows its length; a
        // 12-character title shows "12".
        title = mBean.getLiveTitle();
        etTitle.setText(title);
        etTitle.setSelection(title.length());
        tvNumber.setText(String.format(getResources().getString(R.string.broadcast_title_number),""+title.length()));
    }

    /**
     * Same click routing as the create screen, except that the confirm button passes the fixed
     * code 100 with the title instead of its own view id.
     */
    @Override
    protected void initListener() {
        //button
        mBtnFoot.setOnClickListener(v -> mPresenter.initClick(100,title));
        //head
        ivIcon.setOnClickListener(v -> mPresenter.initClick(v.getId(),""));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full field on each change, so title and the counter always match the
                // visible text, e.g. deleting one char of "Live" leaves "Liv" and "3".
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
        // Forwarded after super, with request code, result code and intent unchanged.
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
        // Refills the list instance the adapter holds rather than replacing it, so
        // notifyDataSetChanged shows the new rows under the header.
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
