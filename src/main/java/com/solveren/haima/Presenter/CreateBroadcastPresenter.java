/*
 * Drives a form for creating or editing a live broadcast. The form has three picker rows (column,
 * location, start time), a cover image and a title. initClick opens a picker screen for a row or
 * submits the form, and onActivityResult stores each picker's answer in the shared fields and
 * redraws the rows through upView. Submissions use the token and store id of the first cached
 * seller row, run behind one loading dialog, and close the activity on success. initData must run
 * before any picker result arrives, because upView clears the list that initData creates.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.CreateBroadcastInfo;
import com.solveren.haima.Model.CreateBroadcastModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.StartTimeActivity;
import com.solveren.haima.activity.toolActivity.AreaLocationActivity;
import com.solveren.haima.adapter.Bean.CreateBroadcastBean;
import com.solveren.haima.contract.CreateBroadcastContract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CreateBroadcastPresenter implements CreateBroadcastContract.Presenter {
    private final CreateBroadcastContract.View mView;
    private final CreateBroadcastModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    private ArrayList<String> mMPaths;
    private List<CreateBroadcastBean> data;
    /**
     * Row labels. Index i here pairs with index i of mContext, and these are the same 0, 1 and 2
     * that initClick takes for opening each row's picker.
     */
    private final String[] mTitle = {"直播栏目", "直播地点", "开始时间"};
    private final String[] mContext = {"", "", ""};

    /**
     * mCode is the location code and mVcId is the column id kept as text. Both must be non-empty
     * to submit, and mVcId must parse as an int.
     */
    private String mCode, mVcId;
    private String mTime;
    /**
     * Last positions returned by the pickers, sent back to them as the "po" extra. po1 is updated
     * from a 402 result and po2 from a 401 result, and both are -1 until then.
     */
    private int po1 = -1, po2 = -1;
    private final List<SellerShopCache> mSellerShopCaches;
    /**
     * Id of the broadcast being edited, taken from initData and sent only by the edit submit; it
     * stays 0 on a new form.
     */
    private int svId;
    private LoadingDialog mDialog;

    public CreateBroadcastPresenter(CreateBroadcastContract.View view, CreateBroadcastModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mIntent = new Intent();
        mMPaths = new ArrayList<>();
        // Seller rows are read once here, and every submit uses row 0, so at least one cached row
        // must exist before a submit or get(0) throws.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "正在提交中...");
    }


    @Override
    public void setCreateBroadcast(String siteCode, String startTime, File coverImg, String title, Integer vcId) {
        mDialog.show();
        mModel.setCreateBroadcast(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), siteCode,
                startTime, coverImg, title, vcId, new CreateBroadcastContract.Model.LogCb() {
                    @Override
                    public void onSuccess(CreateBroadcastInfo info) {
                        mDialog.dismiss();
                        UIUtils.getGSonString(info);
                        // Only code 900 finishes the activity. Any other code keeps the form open
                        // with the server message so the user can correct it and resubmit.
                        if (info.getCode() == 900) {
                            ToastUtil.showToast("创建成功");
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
    public void setBroadcast(String siteCode, String startTime, File coverImg, String title, Integer vcId, Integer svId) {
        mDialog.show();
        // Same handling as the create path, with svId added to identify the broadcast being
        // changed.
        mModel.setBroadcast(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), siteCode,
                startTime, coverImg, title, vcId, svId, new CreateBroadcastContract.Model.LogCb() {
                    @Override
                    public void onSuccess(CreateBroadcastInfo info) {
                        mDialog.dismiss();
                        UIUtils.getGSonString(info);
                        if (info.getCode() == 900) {
                            ToastUtil.showToast("修改成功");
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
    public void initClick(int state, String title) {
        // state is a row index from mTitle (0 to 2), one of two view ids, or 100 for the edit
        // submit. title is read only by the two submit branches.
        switch (state) {
            case 0:
                mIntent = new Intent(mActivity, AreaLocationActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("po", po1);
                // Every picker is started with request code 1, so onActivityResult tells their
                // answers apart by result code alone.
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 1:
                mIntent = new Intent(mActivity, AreaLocationActivity.class);
                mIntent.putExtra("type", "2");
                mIntent.putExtra("po", po2);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 2:
                mIntent = new Intent(mActivity, StartTimeActivity.class);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.iv_icon:
                mIntent = new Intent(mActivity, PhotoActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("count", 1);
                mIntent.putExtra("path", "/HaiMa/BroadcastImage");
                // Characters 11 to 18 of UIUtils.getTIME() prefix the file name, so that string
                // must be at least 19 characters long or substring throws.
                mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "icon.jpg");
                mActivity.startActivityForResult(mIntent, 1);
                break;
            // Edit submit checks location, time, title and column in that order and stops at the
            // first empty one. The cover is optional here.
            case 100:
                if (StringUtils.isEmpty(mCode)) {
                    ToastUtil.showToast("直播地区不得为空");
                    return;
                }
                if (StringUtils.isEmpty(mTime)) {
                    ToastUtil.showToast("直播开始时间不得为空");
                    return;
                }
                if (StringUtils.isEmpty(title)) {
                    ToastUtil.showToast("直播标题不得为空！");
                    return;
                }
                if (StringUtils.isEmpty(mVcId)) {
                    ToastUtil.showToast("直播类型不得为空！");
                    return;
                }
                // With no picked picture, the edit request goes out with a null cover; otherwise
                // the first picked path becomes the cover file.
                if (mMPaths.size() == 0) {
                    setBroadcast(mCode, TimeUtils.getBroadcastTime(mTime), null, title, Integer.parseInt(mVcId), svId);
                } else {
                    setBroadcast(mCode, TimeUtils.getBroadcastTime(mTime), new File(mMPaths.get(0)), title, Integer.parseInt(mVcId), svId);
                }
                break;
            // Create submit differs from the edit branch: a picked cover is required, and it is
            // checked before the title.
            case R.id.btn_foot:
                if (StringUtils.isEmpty(mCode)) {
                    ToastUtil.showToast("直播地区不得为空");
                    return;
                }
                if (StringUtils.isEmpty(mTime)) {
                    ToastUtil.showToast("直播开始时间不得为空");
                    return;
                }
                if (mMPaths.size() == 0) {
                    ToastUtil.showToast("直播封面图片不得为空！");
                    return;
                }
                if (StringUtils.isEmpty(title)) {
                    ToastUtil.showToast("直播标题不得为空！");
                    return;
                }
                if (StringUtils.isEmpty(mVcId)) {
                    ToastUtil.showToast("直播类型不得为空！");
                    return;
                }
                setCreateBroadcast(mCode, TimeUtils.getBroadcastTime(mTime), new File(mMPaths.get(0)), title, Integer.parseInt(mVcId));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, or with any request code other than 1, are ignored.
        if (requestCode == 1 && data != null) {
            String mCName;
            switch (resultCode) {
                case 200:
                    // Replaces the stored path list with the picker's list. Only the first path is
                    // shown and later sent as the cover.
                    mMPaths = data.getStringArrayListExtra("paths");
                    if (mMPaths != null && mMPaths.size() > 0) {
                        mView.upIcon(mMPaths.get(0));
                    }
                    break;
                // Result 401 fills the location row (index 1) and mCode, result 402 fills the
                // column row (index 0) and mVcId, and result 400 fills the start time row (index
                // 2) and mTime.
                case 401:
                    mCName = data.getStringExtra("cName");
                    mCode = data.getStringExtra("code");
                    po2 = data.getIntExtra("po", -1);
                    mContext[1] = mCName;
                    upView();
                    break;
                case 402:
                    mCName = data.getStringExtra("cName");
                    mVcId = data.getStringExtra("code");
                    po1 = data.getIntExtra("po", -1);
                    mContext[0] = mCName;
                    upView();
                    break;
                case 400:
                    mTime = data.getStringExtra("time");
                    mContext[2] = mTime;
                    upView();
                    break;
            }
        }
    }

    @Override
    public void initData(BroadcastManageInfo.DataBean bean) {
        data = new ArrayList<>();
        // A null bean leaves a blank create form. A bean fills every row and field from an
        // existing broadcast so that the edit submit can resend them unchanged.
        if (bean != null) {
            mContext[0] = bean.getCategory();
            mContext[1] = bean.getCname();
            mContext[2] = TimeUtils.getBroadcastTimes(bean.getCreateTime(),
                    "yyyy年MM月dd日 HH:mm");
            mCode = bean.getCode();
            mVcId = bean.getVcId() + "";
            // mTime gets the same formatted text as the time row, and both submit branches pass it
            // through TimeUtils.getBroadcastTime before sending.
            mTime = TimeUtils.getBroadcastTimes(bean.getCreateTime(),
                    "yyyy年MM月dd日 HH:mm");
            svId = bean.getSvId();
            LogUtils.i("mTime:" + mTime);
        }
        upView();

    }

    /**
     * Rebuilds the three rows from mTitle and mContext by index and hands the same list instance
     * to the view on every call.
     */
    private void upView() {
        data.clear();
        for (int i = 0; i < mTitle.length; i++) {
            CreateBroadcastBean createBroadcastBean = new CreateBroadcastBean(mTitle[i], mContext[i]);
            data.add(createBroadcastBean);
        }
        mView.upView(data);
    }
}
