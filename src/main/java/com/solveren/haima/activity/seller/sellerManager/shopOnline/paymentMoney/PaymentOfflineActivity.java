/*
 * Offline deposit screen: a list of rows from the presenter, followed by a footer with a photo
 * view, a text field and a submit button. initData builds the adapter and footer, then creates
 * PaymentOfflinePresenter and calls its initView and getDepositBargain in that order. The
 * presenter pushes rows back through upView and a chosen image path through upImage. A tap on the
 * photo calls start with the photo's view id, and onActivityResult forwards every result to the
 * presenter so it can handle the screens it opened. Submit sends the typed text to getTablePic.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Model.PaymentOfflineModel;
import com.solveren.haima.Presenter.PaymentOfflinePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.Bean.PaymentOfflineBean;
import com.solveren.haima.adapter.SellerAdapter.PaymentOfflineAdapter;
import com.solveren.haima.contract.PaymentOfflineContract;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaymentOfflineActivity extends BaseNormalActivity implements PaymentOfflineContract.View {

    /**
     * PaymentOfflineActivity_ViewBinding assigns these fields directly, which is why they are not
     * private.
     */
    @BindView(R.id.iv_back)ImageView mIvBack;
    @BindView(R.id.rv_list)RecyclerView mRvList;

    private WeakReference<PaymentOfflineActivity> reference;
    private PaymentOfflinePresenter mPresenter;

    private List<PaymentOfflineBean> mBeans;
    private PaymentOfflineAdapter mAdapter;

    /**
     * These live in the footer layout, so initData looks them up on the inflated footer rather
     * than through binding.
     */
    private QMUIRadiusImageView mIvPhoto;
    private EditText mEtText;
    private TextView mTvSubmission;


    public PaymentOfflineActivity() { }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new PaymentOfflineAdapter(mBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        View foot = UIUtils.inflate(R.layout.offline_foot);
        mIvPhoto = foot.findViewById(R.id.iv_photo);
        mEtText = foot.findViewById(R.id.et_text);
        mTvSubmission = foot.findViewById(R.id.tv_submission);

        mAdapter.addFooterView(foot);
        mRvList.setAdapter(mAdapter);
        reference = new WeakReference<>(this);
        mPresenter = new PaymentOfflinePresenter(reference.get(), new PaymentOfflineModel(), reference.get());
        mPresenter.initView();
        mPresenter.getDepositBargain();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mIvPhoto.setOnClickListener(v -> {
            // The view id tells the presenter which action was requested.
            mPresenter.start(R.id.iv_photo);
        });

        mTvSubmission.setOnClickListener(v -> {
            mPresenter.getTablePic(mEtText.getText().toString()+"");
        });
    }

    @Override
    public void upView(List<PaymentOfflineBean> mBeans) {
        this.mBeans.clear();
        this.mBeans.addAll(mBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void upImage(String filePath) {
        // If loading the image fails, the default photo icon is shown.
        GlideUtil.load(reference.get(), filePath, mIvPhoto,
                new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each press first goes to hideEditInput and then through normal dispatch. Other touch
        // actions go to the window, and only fall back to onTouchEvent when no view consumed them.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            UIUtils.hideEditInput(reference.get(), event);
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the presenter handle the results of screens it started through start.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public int getLayoutRes() { return R.layout.payment_offline; }

}
