/*
 * Builds the seven-row personal settings list from the first cached BuyerLoginCache row and routes
 * taps on those rows to other screens or to the gender dialog. It also uploads a picked avatar and
 * sends gender changes through the model. On success it rewrites the local cache and calls upView,
 * which rereads the cache and pushes a fresh list to the view. Before each model call, getUID
 * loads uid, uName and token from the cache. The label arrays are changed in place by upView, so
 * their values carry over from one refresh to the next.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.HeadIconInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.PersonalInfoModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.ResetNameActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.ResetSignActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity.AccountManageActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity.AuthenticationActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity.BindingPhoneActivity;
import com.solveren.haima.adapter.Bean.PersonalInfoBean;
import com.solveren.haima.contract.PersonalInfoContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.GenderDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {
    private PersonalInfoContract.View mView;
    private PersonalInfoModel mModel;
    private Activity mActivity;
    private Intent mIntent;
    private int uid;
    private String token, uName;
    private List<PersonalInfoBean> data;
    private List<BuyerLoginCache> caches;
    /**
     * Row titles by position (0 to 6). upView replaces index 0 with the cached profile picture
     * URL, so row 0's title slot carries an image address rather than text.
     */
    private String[] mTitle = new String[]{"", "昵称", "性别", "账号管理", "我的手机号", "登录密码", "个性签名"};
    /**
     * Right-hand text for each row. These defaults stay until upView finds a non-null cached value
     * for that row; index 1 is overwritten on every refresh, even with null.
     */
    private String[] mContext = new String[]{"修改头像", "", "", "其他登录方式", "未绑定", "修改密码", "暂未设置"};
    /**
     * Row type per position: row 0 uses type 1 and every other row uses type 2. These values are
     * passed straight into PersonalInfoBean.
     */
    private int[] mInts = new int[]{1, 2, 2, 2, 2, 2, 2};
    /**
     * Per-row flag passed into each bean. Only index 1 is ever changed, by upView, from the cached
     * edit flag.
     */
    private int[] mMore = new int[]{0, 0, 0, 0, 0, 0, 0};

    private String IMEI;
    private String AndroidId;

    public PersonalInfoPresenter(PersonalInfoContract.View mView, PersonalInfoModel mModel, Activity mActivity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = mActivity;
        mIntent = new Intent();
        data = new ArrayList<>();

        // The device identifiers are read once here and reused by every gender request from this
        // presenter.
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
    }

    @Override
    public void photo(File file) {
        // Must run first: uid, uName and token are plain fields that are only filled from the
        // cache here.
        getUID();
        mModel.photo(uid, uName, token, file, new PersonalInfoContract.Model.LogCb() {
            @Override
            public void onSuccess(HeadIconInfo headIconInfo) {
                // Only the LOGIN field is checked. The first URL in the returned list becomes the
                // profile picture.
                if (headIconInfo.getLOGIN().equals("TRUE")) {
                    BuyerLoginCache cache = new BuyerLoginCache();
                    cache.setProfilePicture(headIconInfo.getURL().get(0));
                    // updateAll writes only the picture field, and it writes it into every cached
                    // row. upView then reads row 0 and shows the new avatar.
                    cache.updateAll();
                    LoginStateInfo.setLogin(true);
                    LoginStateInfo.setIsShop(true);
                    StateInfo.setIsUpDate(true);
                    upView();
                } else ToastUtil.showToast("上传失败");
            }

            @Override
            public void onFail(String data) {
                ToastUtil.showToast(data);

            }
        });
    }

    @Override
    public void gender(final Integer newUSex) {
        getUID();
        mModel.gender(uid, newUSex, token, IMEI, AndroidId, new PersonalInfoContract.Model.LogGender() {
            @Override
            public void onGenderSuccess(LcPersonalInfo info) {
                // Both checks must pass: the HTTP-level RETCODE must be 200 and the DATA RESULT
                // must be "TRUE". A 200 response with any other result shows a generic failure
                // toast instead of the server message.
                if (info.getRETCODE() == 200) {
                    if (info.getDATA().getRESULT().equals("TRUE")) {
                        BuyerLoginCache cache = new BuyerLoginCache();
                        // Sex code 0 is stored as the first label; any other value, including 1,
                        // is stored as the second.
                        if (newUSex == 0) cache.setGender("男");
                        else cache.setGender("女");
                        cache.updateAll();
                        upView();
                    } else ToastUtil.showToast("修改失败");
                } else ToastUtil.showToast(info.getMSG());
            }

            @Override
            public void onFail(String data) {
                ToastUtil.showToast(data);

            }
        });
    }

    @Override
    public void start(int position,GenderDialog dialog) {
        // The position is the row index built by upView. Any position outside 0 to 6 does nothing.
        switch (position){
            case 0:
                mIntent = new Intent(mActivity, PhotoActivity.class);
                mIntent.putExtra("type", "0");
                mIntent.putExtra("count", 1);
                mIntent.putExtra("path", "/HaiMa/BuyerPerson");
                // Characters 11 to 18 of the time string prefix the file name, so getTIME must
                // return at least 19 characters or substring throws.
                mIntent.putExtra("name", UIUtils.getTIME().substring(11,19)+"icon.jpg");
                // Request code 1 is shared by rows 0, 3 and 5; onActivity tells them apart only by
                // the result code.
                mActivity.startActivityForResult(mIntent, 1);
                break;

            case 1:
            List<BuyerLoginCache> buyerLoginCache = LitePal.findAll(BuyerLoginCache.class);
            // The rename screen opens only when the cached edit flag is 0. Otherwise the tap does
            // nothing, which matches upView setting mMore[1] to 1 when the flag is 1.
            if (buyerLoginCache.get(0).getEdituname()==0){
                mIntent = new Intent(mActivity, ResetNameActivity.class);
                mActivity.startActivity(mIntent);
            }

                break;

            case 2:
                dialog.show();
                break;

            case 3:
                mIntent = new Intent(mActivity, AccountManageActivity.class);
                mActivity.startActivityForResult(mIntent, 1);
                break;

            case 4:
                mIntent = new Intent(mActivity, BindingPhoneActivity.class);
                mActivity.startActivity(mIntent);
                break;

            case 5:
                List<BuyerLoginCache> loginCaches=LitePal.findAll(BuyerLoginCache.class);
                // With a cached phone number, the user first goes through AuthenticationActivity
                // with type "1". Without one, the same BindingPhoneActivity as row 4 opens
                // instead.
                if (!StringUtils.isEmpty(loginCaches.get(0).getPhone())){
                mIntent = new Intent(mActivity, AuthenticationActivity.class);

                mIntent.putExtra("type", "1");
                mActivity.startActivityForResult(mIntent, 1);}
                else{
                    mIntent = new Intent(mActivity, BindingPhoneActivity.class);
                    mActivity.startActivity(mIntent);
                }
                break;

            case 6:
                mIntent = new Intent(mActivity, ResetSignActivity.class);
                mActivity.startActivity(mIntent);
                break;
        }

    }

    @Override
    public void onActivity(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            // Result 200 with a non-empty "paths" list uploads only the first path. Result 2 from
            // any request-code-1 screen closes this activity with result 2 as well, passing the
            // signal up the chain.
            if (resultCode == 200) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    if (paths != null && paths.size() > 0)
                        photo(new File(paths.get(0)));
                }
            } else if (resultCode == 2) {
                mActivity.setResult(2);
                mActivity.finish();
            }
        }
    }

    @Override
    public void upView() {
        // Each call needs at least one cached row, because row 0 is read with get(0).
        caches = LitePal.findAll(BuyerLoginCache.class);
        if (caches.get(0).getProfilePicture()!=null)
        mTitle[0] = caches.get(0).getProfilePicture();
        if (caches.get(0).getEdituname()==1)
            mMore[1] = 1;
        else  mMore[1] =0 ;
        mContext[1] = caches.get(0).getUName();
        if (caches.get(0).getGender()!=null)
        mContext[2] = caches.get(0).getGender();
        if(caches.get(0).getPhone()!=null){
            String s=caches.get(0).getPhone();
            if(s.length()>4){
                // Keeps the middle four characters hidden. For "13812345678" (length 11), (11-4)/2
                // = 3, giving "138" + "****" + "5678". For length 5, "12345" becomes "****5".
                // Numbers of four characters or fewer are shown unmasked.
                String s3 = s.substring(0,(s.length()-4)/2)+"****"+ s.substring( (s.length()-4)/2+4);
                mContext[4] = s3;
            }
            else  mContext[4] = s;

        }
        if(caches.get(0).getSign()!=null)
        mContext[6] = caches.get(0).getSign();
        // The list is cleared and refilled in place, so the view keeps receiving the same list
        // object.
        data.clear();
        for (int i = 0; i < mTitle.length; i++) {
            PersonalInfoBean bean = new PersonalInfoBean(mInts[i], mTitle[i], mContext[i], mMore[i]);
            data.add(bean);
        }
        mView.upView(data);
    }

    private void getUID() {
        caches = LitePal.findAll(BuyerLoginCache.class);
        // parseInt throws if the cached UID is not numeric. The token and name are taken as they
        // are.
        uid = Integer.parseInt(caches.get(0).getUID());
        uName = caches.get(0).getUName();
        token = caches.get(0).getToken();
    }
}
