/*
 * Collects and submits an overseas seller authentication form. initClick opens picker screens for
 * photos, dates and list choices, all with request code 1. onActivityResult tells their replies
 * apart by result code and a "type" extra, and stores each answer in a field that register later
 * checks and sends. register validates its text arguments and the stored fields in a fixed order
 * and stops at the first gap with a toast. Otherwise it passes everything to the model with the
 * token and mid from the first cached SellerShopCache row, and a code of 900 sets result 2 and
 * closes the activity.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.Model.OverseasAuthenticationModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.activity.toolActivity.BaseListActivity;
import com.solveren.haima.activity.toolActivity.TimeActivity;
import com.solveren.haima.contract.OverseasAuthenticationContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class OverseasAuthenticationPresenter implements OverseasAuthenticationContract.Presenter {

    private final OverseasAuthenticationContract.View mView;
    private final OverseasAuthenticationModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    /**
     * Holds the latest list of paths returned by the photo picker; each reply replaces it rather
     * than adding to it.
     */
    private ArrayList<String> mMPaths;//接收图片路径集合
    /**
     * Work-certificate paths are the only multi-image field: picker replies of type 6 add to it,
     * deleteImage removes from it, and register requires at least one entry.
     */
    private final List<String> workUrl;
    private final LoadingDialog mDialog;

    private final List<SellerShopCache> sellerCacheList;
    private final long mId;
    private final String token;

    /*上传—参数*/
    private String mState;//城市
    /**
     * Both proof types use 0 for not chosen, and a choice stores its list position plus 1, so the
     * first entry becomes 1.
     */
    private int mLicenceType = 0;//证明类型
    private int mRpType = 0;//居留证照
    private String mIdcardLifeBegin1;//证件开始时间
    private String mIdcardLifeEnd2;//证件结束时间
    private String mIdcardPicUrlHead;//个人近照
    private String mLicencePicUrlFront;//证件正面
    private String back;//证件反面
    private String mRpUrl;//居留证1
    private String mRpUrl2;//居留证2

    /**
     * These hold the last chosen positions in the city, identity-proof and residence-proof lists,
     * -1 until a choice is made, and are sent back as the "po" extra when the list screen is
     * reopened.
     */
    private int po1=-1,po2=-1,po3=-1;


    public OverseasAuthenticationPresenter(OverseasAuthenticationContract.View view,
                                           OverseasAuthenticationModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;

        mIntent = new Intent();
        mMPaths = new ArrayList<>();
        workUrl = new ArrayList<>();

        // The first cached row supplies mid and token for every request and the country for the
        // list screen, so at least one row must exist before this presenter is built.
        sellerCacheList = LitePal.findAll(SellerShopCache.class);
        mId = sellerCacheList.get(0).getMid();
        token = sellerCacheList.get(0).getToken();

        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在上传中...");
    }

    @Override
    public void register(String realName, String enName, String address,
                         String postalCode, String contactName, String contactPhone,
                         String qqNumber, String wechat, int idcardType, int data) {

        // The checks run in this order and the first failure toasts and returns without calling
        // the model; enName is never checked, while qqNumber and wechat are optional but must pass
        // their format rule when given.
        if (StringUtils.isEmpty(realName)) {
            ToastUtil.showToast("真实姓名不能为空！");
            return;
        }

        if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast("详细地址不能为空！");
            return;
        }

        if (StringUtils.isEmpty(postalCode)) {
            ToastUtil.showToast("邮政编码不能为空！");
            return;
        }

        if (StringUtils.isEmpty(contactName)) {
            ToastUtil.showToast("运营联系人姓名不能为空！");
            return;
        }

        if (StringUtils.isEmpty(contactPhone)) {
            ToastUtil.showToast("运营联系人手机号不能为空！");
            return;
        }

        /*验证规则*/
        if (!StringUtils.isEmpty(wechat)) {
            if (!PwdRuleUtil.isWX(wechat)) {
                ToastUtil.showToast("微信号格式不符合要求");
                return;
            }
        }

        if (!StringUtils.isEmpty(qqNumber)) {
            if (!PwdRuleUtil.isQQ(qqNumber)) {
                ToastUtil.showToast("QQ号格式不符合要求");
                return;
            }
        }

        /*时间比较*/
        if (idcardType == 2 ) {
            if (StringUtils.isEmpty(mIdcardLifeBegin1)) {
                ToastUtil.showToast("证件开始时间不能为空！");
                return;
            }

            if (StringUtils.isEmpty(mIdcardLifeEnd2)) {
                ToastUtil.showToast("证件结束时间不能为空！");
                return;
            }

            long data1 = TimeUtils.getAuthenticationData(mIdcardLifeBegin1);
            long data2 = TimeUtils.getAuthenticationData(mIdcardLifeEnd2);
            // Equal dates also fail, so the end must be strictly later than the start.
            if (data1 >= data2) {
                ToastUtil.showToast("证件结束时间需大于开始时间！");
                return;
            }
        }

        // City, proof types and all photo paths are filled only in onActivityResult, so each must
        // have been picked on its own screen before submitting.
        if (StringUtils.isEmpty(mState)) {
            ToastUtil.showToast("城市不能为空！");
            return;
        }

        if (mLicenceType == 0) {
            ToastUtil.showToast("身份证明类型不能为空！");
            return;
        }

        if (mRpType == 0) {
            ToastUtil.showToast("居住证明类型不能为空！");
            return;
        }

        if (StringUtils.isEmpty(mIdcardPicUrlHead)) {
            ToastUtil.showToast("个人近照不能为空！");
            return;
        }

        if (StringUtils.isEmpty(mLicencePicUrlFront)) {
            ToastUtil.showToast("证件正面不能为空！");
            return;
        }

        if (StringUtils.isEmpty(back)) {
            ToastUtil.showToast("证件反面不能为空！");
            return;
        }

        if (StringUtils.isEmpty(mRpUrl)) {
            ToastUtil.showToast("居住证1不能为空！");
            return;
        }

        if (StringUtils.isEmpty(mRpUrl2)) {
            ToastUtil.showToast("居住证2不能为空！");
            return;
        }

        if (workUrl.size() == 0) {
            ToastUtil.showToast("工作证不能为空！");
            return;
        }

        // The dialog is dismissed in both callbacks, and a reply with any code other than 900
        // leaves the activity open for another try.
        mDialog.show();

        mModel.register(token, mId, realName, enName, mState, address, postalCode,
                mLicenceType, mRpType, idcardType, mIdcardLifeBegin1, mIdcardLifeEnd2,
                data, contactName, contactPhone, qqNumber, wechat, mIdcardPicUrlHead,
                mLicencePicUrlFront, back, mRpUrl, mRpUrl2, workUrl, new OverseasAuthenticationContract.Model.LogCb() {
                    @Override
                    public void onSuccess(GetCodeInfo info) {
                        mDialog.dismiss();

                        if (info.getCode() == 900) {
                            ToastUtil.showToast("已成功提交审核");
                            // Result code 2 reports the submission to the activity that started
                            // this one.
                            mActivity.setResult(2);
                            mActivity.finish();
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mDialog.dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    public void initClick(int id, String type) {
        switch (id) {
            // The five single-image cases fall through to one call with count 1, and
            // onActivityResult later picks the target field from the reply's "type" extra.
            case R.id.iv_personal_photo:/*个人近照*/

            case R.id.iv_certificates_positive:/*证件正面*/

            case R.id.iv_certificates_side:/*证件反面*/

            case R.id.iv_live_one:/*居住证*/

            case R.id.iv_live_two:/*居住证*/
                startPhoto(type, 1);
                break;

            case R.id.image_box:/*工作证*/
                // The picker is limited to the slots remaining out of four; with one work image
                // already stored it allows 3 more.
                startPhoto(type, 4 - workUrl.size());
                break;

            case R.id.tv_start:/*有限日期开始*/
                // Both date screens use request code 1 like every other screen here, and their
                // replies are told apart by result codes 406 and 407 rather than by the "type"
                // extra sent here.
                mIntent = new Intent(mActivity, TimeActivity.class);
                mIntent.putExtra("type", "1");
                mActivity.startActivityForResult(mIntent, 1);
                break;

            case R.id.tv_end:/*有限日期结束*/
                mIntent = new Intent(mActivity, TimeActivity.class);
                mIntent.putExtra("type", "2");
                mActivity.startActivityForResult(mIntent, 1);
                break;

            case R.id.tv_city:/*城市*/
                startDialog(1,po1);
                break;

            case R.id.tv_overseas_prove:/*身份证明*/
                startDialog(2,po2);
                break;

            case R.id.tv_change_prove:/*居住证明*/
                startDialog(3,po3);
                break;

            case R.id.tv_agreement_one:/*买手服务协议*/
                AgreementActivity.startActivityForResult(mActivity, "买手服务协议", "http://api.h5.shop.example/html/zbuyerservice.html");
                break;

            case R.id.tv_agreement_two:/*保证金协议*/
                AgreementActivity.startActivityForResult(mActivity, "保证金协议", "http://api.h5.shop.example/html/zdepositagreement.html");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen opened here uses request code 1, so the result code selects the branch: 200
        // for photos, 403 to 405 for list choices, and 406 and 407 for dates.
        if (requestCode == 1 && data != null) {

            switch (resultCode) {
                case 200:
                    mMPaths = data.getStringArrayListExtra("paths");
                    // Concatenating with "" turns a missing extra into the text "null", which
                    // matches no case and is ignored.
                    String type = "" + data.getStringExtra("type");


                    if (mMPaths != null && mMPaths.size() > 0) {
                        switch (type) {
                            case "1":/*个人近照*/
                                mIdcardPicUrlHead = mMPaths.get(0);
                                mView.upItem(mIdcardPicUrlHead, type);
                                break;

                            case "2":/*证件正面*/
                                mLicencePicUrlFront = mMPaths.get(0);
                                mView.upItem(mLicencePicUrlFront, type);
                                break;

                            case "3":/*证件反面*/
                                back = mMPaths.get(0);
                                mView.upItem(back, type);
                                break;

                            case "4":/*居住证1*/
                                mRpUrl = mMPaths.get(0);
                                mView.upItem(mRpUrl, type);
                                break;

                            case "5":/*居住证2*/
                                mRpUrl2 = mMPaths.get(0);
                                mView.upItem(mRpUrl2, type);
                                break;

                            case "6":/*工作证*/
                                // Work images are appended and only the new batch goes to the
                                // view, while the other types overwrite their single path.
                                workUrl.addAll(mMPaths);
                                mView.upImage(mMPaths);
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                case 403:/*城市*/
                    mState = "" + data.getStringExtra("cName");
                    po1 = data.getIntExtra("po",-1);
                    // The strings 7 to 11 tell the view which text item to update, continuing the
                    // numbering after the photo types 1 to 6.
                    mView.upItem(mState, "7");
                    break;

                case 404:/*身份证明*/
                    String type2 = "" + data.getStringExtra("cName");
                    po2 = data.getIntExtra("po",-1);
                    // A missing "po" extra defaults to -1, giving type 0, which register treats as
                    // not chosen; position 2 gives type 3.
                    mLicenceType = (po2 + 1);
                    mView.upItem(type2, "8");
                    break;

                case 405:/*居住证明*/
                    String type3 = "" + data.getStringExtra("cName");
                    po3 = data.getIntExtra("po",-1);
                    mRpType = (po3 + 1);
                    mView.upItem(type3, "9");
                    break;

                case 406:/*有限日期开始*/
                    mIdcardLifeBegin1 = "" + data.getStringExtra("time");
                    mView.upItem(mIdcardLifeBegin1, "10");
                    break;

                case 407:/*有限日期结束*/
                    mIdcardLifeEnd2 = "" + data.getStringExtra("time");
                    mView.upItem(mIdcardLifeEnd2, "11");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void deleteImage(int po) {
        // Positions at or beyond the list size are ignored.
        if (po < workUrl.size()) {
            workUrl.remove(po);
        }
    }

    /**
     * 方法描述：获取相册
     *
     * @param type  类型
     * @param count 数量
     */
    private void startPhoto(String type, int count) {
        mIntent = new Intent(mActivity, PhotoActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("count", count);
        mIntent.putExtra("path", "/HaiMa/AuthenticationImage");
        // The file name takes characters 11 to 18 of UIUtils.getTIME() plus a fixed suffix, so it
        // depends on the layout of that string.
        mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "icon.jpg");
        mActivity.startActivityForResult(mIntent, 1);
    }

    /**
     * 方法描述：开始展示类型
     *
     * @param state 状态
     */
    private void startDialog(int state,int po) {
        mIntent = new Intent(mActivity, BaseListActivity.class);
        mIntent.putExtra("state", state);
        mIntent.putExtra("po", po);
        // Along with the list state and the previous position, the country from the first cached
        // row is passed to the list screen.
        mIntent.putExtra("cName", sellerCacheList.get(0).getCoutry());
        mActivity.startActivityForResult(mIntent, 1);
    }
}
