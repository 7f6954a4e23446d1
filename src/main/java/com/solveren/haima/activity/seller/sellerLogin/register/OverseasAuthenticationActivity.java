/*
 * Collects a seller's overseas verification details (name, address, residence dates, operator,
 * contacts, photos and proof documents) and submits them for registration. initData reads the
 * country from the first cached SellerShopCache row and creates an OverseasAuthenticationPresenter
 * and an OutDialog that asks before closing. Taps that need a picker or an upload go to the
 * presenter's initClick with a view id and a tag. Every activity result is passed to the
 * presenter, and values reach the screen through upItem, keyed by tag, or through upImage for the
 * image box. Checkbox taps flip local flags and set the 1 or 2 codes that register receives.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Model.OverseasAuthenticationModel;
import com.solveren.haima.Presenter.OverseasAuthenticationPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.OverseasAuthenticationContract;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.OutDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.litepal.LitePal;

/**
 * Desc    海外认证页面
 */
public class OverseasAuthenticationActivity extends BaseNormalActivity implements OverseasAuthenticationContract.View {
    private String mCountry;
    /**
     * Only index 0 is read, for the country in initData and for the phone number when the operator
     * checkbox is switched on; an empty table makes get(0) throw.
     */
    private List<SellerShopCache> sellerCacheList;
    private WeakReference<OverseasAuthenticationActivity> reference;
    private OverseasAuthenticationPresenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_postal_code)
    EditText mEtPostal;
    @BindView(R.id.et_detailed_address)
    EditText mEtAddress;
    @BindView(R.id.iv_permanent)
    ImageView mIvPermanent;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.et_operate_name)
    EditText mEtOperateName;
    @BindView(R.id.iv_operate)
    ImageView mIvOperate;
    @BindView(R.id.et_telephone)
    EditText mEtTelephone;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.et_wx)
    EditText mEtWx;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.tv_agreement_one)
    TextView mTvAgreementOne;
    @BindView(R.id.tv_agreement_two)
    TextView mTvAgreementTwo;
    @BindView(R.id.iv_personal_photo)
    QMUIRadiusImageView mIvPersonal;
    @BindView(R.id.iv_certificates_positive)
    QMUIRadiusImageView mIvPositive;
    @BindView(R.id.iv_certificates_side)
    QMUIRadiusImageView mIvSide;
    @BindView(R.id.iv_live_one)
    QMUIRadiusImageView mIvOne;
    @BindView(R.id.iv_live_two)
    QMUIRadiusImageView mIvTwo;
    @BindView(R.id.btn_register)
    TextView mRegister;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_overseas_prove)
    TextView mTvProve;
    @BindView(R.id.tv_change_prove)
    TextView mTvChangeProve;
    @BindView(R.id.image_box)
    ZzImageBox mImageBox;
    private OutDialog mDialog;
    /**
     * Codes sent to register: 1 when the matching checkbox is on and 2 when it is off; both start
     * at 2.
     */
    private int permanent = 2, operationUser = 2;
    /**
     * isTime follows the permanent checkbox and blocks the date pickers while it is on. isOperate
     * follows the operator checkbox. isAgreement starts true, so registering works until the user
     * unticks the agreement.
     */
    private boolean isTime = false, isOperate = false, isAgreement = true;

    @Override
    public int getLayoutRes() {
        return R.layout.overseas_authentication;
    }

    @Override
    protected void initData() {
        sellerCacheList = LitePal.findAll(SellerShopCache.class);
        mCountry = sellerCacheList.get(0).getCoutry();
        mTvCountry.setText(mCountry);
        reference = new WeakReference<>(this);
        mPresenter = new OverseasAuthenticationPresenter(reference.get(), new OverseasAuthenticationModel(), reference.get());
        mDialog = new OutDialog(reference.get(), R.style.dialog_custom, getResources().getString(R.string.close_authentication));
    }

    @Override
    protected void initListener() {
        // Confirming the dialog finishes the activity; the back icon and the back key only show
        // the dialog.
        mDialog.setOutListener(OverseasAuthenticationActivity.this::finish);
        // Remote images in the box load through Glide with the app context and show all_bg_fail if
        // loading fails.
        mImageBox.setOnlineImageLoader((view, url) ->
                Glide.with(UIUtils.getContext()).load(url).apply(new RequestOptions()
                        .error(R.mipmap.all_bg_fail)).into(view));
        mImageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String name, String url, int resId, ImageView imageView) {

            }

            @Override
            public void onAddClick() {
                // Tag 6 marks additions to the image box; they are shown through upImage, since
                // upItem has no case for 6.
                mPresenter.initClick(R.id.image_box,"6");
            }

            @Override
            public void onDeleteClick(int position, String name, String url, int resId) {
                  // The presenter drops its entry before the box removes the view, so both use the
                  // same position before the remaining items shift down.
                  mPresenter.deleteImage(position);
                  mImageBox.removeImage(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_start, R.id.tv_end, R.id.iv_permanent, R.id.iv_personal_photo,
            R.id.iv_certificates_positive, R.id.iv_certificates_side, R.id.iv_live_one,
            R.id.iv_live_two, R.id.iv_agreement, R.id.iv_operate, R.id.tv_agreement_one,
            R.id.tv_agreement_two, R.id.tv_city, R.id.tv_overseas_prove, R.id.tv_change_prove, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                mDialog.show();
                break;
            case R.id.tv_start:
                //开始时间
                if (!isTime) {
                    mPresenter.initClick(R.id.tv_start, "");
                }
                break;
            case R.id.tv_end:
                //结束时间
                if (!isTime) {
                    mPresenter.initClick(R.id.tv_end, "");
                }
                break;
            case R.id.iv_permanent:
                //是否常住
                if (isTime) {
                    mIvPermanent.setBackgroundResource(R.drawable.sign_icon_argee_d);
                    permanent = 2;
                } else {
                    mIvPermanent.setBackgroundResource(R.drawable.sign_icon_agree_s);
                    permanent = 1;
                    mTvStart.setText(getResources().getString(R.string.change_time));
                    // The color resource is read as text and parsed back into a color int.
                    mTvStart.setTextColor(Color.parseColor(getResources().getString(R.color.et_seller_login)));
                    mTvEnd.setText(getResources().getString(R.string.change_time));
                    mTvEnd.setTextColor(Color.parseColor(getResources().getString(R.color.et_seller_login)));
                }
                isTime = !isTime;
                break;
            case R.id.iv_operate:
                //运营即操作人
                if (isOperate) {
                    // Switching off leaves whatever is already in the operator name and telephone
                    // fields.
                    mIvOperate.setBackgroundResource(R.drawable.sign_icon_argee_d);
                    operationUser = 2;
                } else {
                    mIvOperate.setBackgroundResource(R.drawable.sign_icon_agree_s);
                    operationUser = 1;
                    // The name and the cached phone are copied once, at the moment of the tap;
                    // later edits to the name field are not copied.
                    mEtOperateName.setText("" + mEtName.getText().toString());
                    mEtTelephone.setText(sellerCacheList.get(0).getMphone());
                }
                isOperate = !isOperate;
                break;
            case R.id.tv_agreement_one:
                //协议
                mPresenter.initClick(R.id.tv_agreement_one, "");
                break;
            case R.id.tv_agreement_two:
                //协议
                mPresenter.initClick(R.id.tv_agreement_two, "");
                break;
            case R.id.iv_agreement:
                //同意协议
                if (isAgreement) {
                    // Unticking shows sign_icon_argee_d and ticking shows sign_icon_agree_s; the
                    // flag flips after the icon changes.
                    mIvAgreement.setBackgroundResource(R.drawable.sign_icon_argee_d);
                } else {
                    mIvAgreement.setBackgroundResource(R.drawable.sign_icon_agree_s);
                }
                isAgreement = !isAgreement;
                break;
            case R.id.iv_personal_photo:
                //个人照片
                mPresenter.initClick(R.id.iv_personal_photo, "1");
                break;
            case R.id.iv_certificates_positive:
                //证件正面
                mPresenter.initClick(R.id.iv_certificates_positive, "2");
                break;
            case R.id.iv_certificates_side:
                //证件反面
                mPresenter.initClick(R.id.iv_certificates_side, "3");
                break;
            case R.id.iv_live_one:
                mPresenter.initClick(R.id.iv_live_one, "4");
                break;
            case R.id.iv_live_two:
                mPresenter.initClick(R.id.iv_live_two, "5");
                break;
            case R.id.tv_city:
                //地区
                mPresenter.initClick(R.id.tv_city,  "");
                break;
            case R.id.tv_overseas_prove:
                //海外证明
                mPresenter.initClick(R.id.tv_overseas_prove, "");
                break;
            case R.id.tv_change_prove:
                //变更证明
                mPresenter.initClick(R.id.tv_change_prove, "");
                break;
            case R.id.btn_register:
                //注册
                String name = "" + mEtName.getText().toString();
                String address = "" + mEtAddress.getText().toString();
                String postal = "" + mEtPostal.getText().toString();
                String operateName = "" + mEtOperateName.getText().toString();
                String telephone = "" + mEtTelephone.getText().toString();
                String qq = "" + mEtQq.getText().toString();
                String wx = "" + mEtWx.getText().toString();
                if (!isAgreement){
                    ToastUtil.showToast("必需同意协议才可注册！");
                    return;
                }
                // No field is checked here, and the country comes from the cache rather than from
                // anything typed on this screen.
                mPresenter.register(name, mCountry, address, postal, operateName, telephone, qq, wx, permanent, operationUser);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter after the default handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The close dialog is shown, and the key event is consumed here so the screen
                // stays open until the user confirms.
                mDialog.show();
                // Returning true keeps the default back handling from closing the screen.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //为了使点击键盘外可以隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN hides the keyboard, before the normal dispatch.
            UIUtils.hideEditInput(reference.get(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // 获取页面触点
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void upItem(String path, String tag) {
        // The tag decides the target view. Tags 1 to 5 load an image path into a photo slot, and 7
        // to 11 set text and switch it to the seller_text color. Any other tag, including 6, is
        // ignored.
        switch (tag) {
            case "1":
                //修改头像
                GlideUtil.load(reference.get(), path, mIvPersonal,
                        new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
                break;
            case "2":
                GlideUtil.load(reference.get(), path, mIvPositive,
                        new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
                break;
            case "3":
                GlideUtil.load(reference.get(), path, mIvSide,
                        new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
                break;
            case "4":
                GlideUtil.load(reference.get(), path, mIvOne,
                        new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
                break;
            case "5":
                GlideUtil.load(reference.get(), path, mIvTwo,
                        new RequestOptions().error(R.mipmap.store_icon_photo_buyer));
                break;
            case "7":
                //地区
                mTvCity.setText(path);
                mTvCity.setTextColor(Color.parseColor(getResources().getString(R.color.seller_text)));
                break;
            case "8":
                //海外证明
                mTvProve.setText(path);
                mTvProve.setTextColor(Color.parseColor(getResources().getString(R.color.seller_text)));
                break;
            case "9":
                //变更证明
                mTvChangeProve.setText(path);
                mTvChangeProve.setTextColor(Color.parseColor(getResources().getString(R.color.seller_text)));
                break;
            case "10":
                //开始时间
                mTvStart.setText(path);
                mTvStart.setTextColor(Color.parseColor(getResources().getString(R.color.seller_text)));
                break;
            case "11":
                //结束时间
                mTvEnd.setText(path);
                mTvEnd.setTextColor(Color.parseColor(getResources().getString(R.color.seller_text)));
                break;
        }
    }

    @Override
    public void upImage(List<String> paths) {
        // Paths are added in list order, and an empty list adds nothing.
        for (String path : paths) {
            mImageBox.addImage(path);
        }
    }
}
