/*
 * Runs the real-name verification form: it seeds three blank beans for the view, collects the
 * front and back ID photos through PhotoActivity, and submits the name, ID number and both photo
 * paths with the cached login. upView must be called before any photo result arrives, because
 * results are written into the second bean. Input is checked before any request: an empty name, or
 * an ID number that PwdRuleUtil.isLegalId rejects, only shows a toast. A 900 reply closes the
 * screen. Other codes or failures show the message and leave the form open.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.NameAuthenticationInfo;
import com.solveren.haima.Model.NameAuthenticationModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.adapter.Bean.NameAuthenticationBean;
import com.solveren.haima.contract.NameAuthenticationContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NameAuthenticationPresenter implements NameAuthenticationContract.Presenter {

    private final NameAuthenticationContract.View      mView;
    private final NameAuthenticationModel mModel;
    private final Activity           mActivity;
    /**
     * uid and token are read once, in the constructor, from the first cached login row. That row
     * must exist, since get(0) on an empty cache throws there.
     */
    private final String             uid;
    private final String             token;

    private Intent mIntent;

    private final List<NameAuthenticationBean> mBeans;

    private final LoadingDialog mDialog;

    /**
     * Paths of the chosen front and back photos. They stay null until PhotoActivity returns one,
     * and send passes whatever they hold.
     */
    private String pic1;
    private String pic2;

    public NameAuthenticationPresenter(NameAuthenticationContract.View mView, NameAuthenticationModel mModel, Activity mActivity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = mActivity;

        List<BuyerLoginCache> records1 = LitePal.findAll(BuyerLoginCache.class);
        uid = records1.get(0).getUID();
        token = records1.get(0).getToken();

        mIntent = new Intent();

        mBeans = new ArrayList<>();
        mDialog = new LoadingDialog(this.mActivity,R.style.dialog_custom,"");
    }

    @Override
    public void upView() {
        // Builds beans with ids 1, 2 and 3. Each call appends three more, so calling it twice
        // leaves six beans.
        for (int i = 1; i < 4; i++) {
            NameAuthenticationBean prescriptionBean = new NameAuthenticationBean(i, "", "", "", "");
            mBeans.add(prescriptionBean);
        }
        mView.upView(mBeans);
    }


    @Override
    public void send(String identificationCode, String realName) {
        if (StringUtils.isEmpty(realName)){
            ToastUtil.showToast("姓名不得为空！");
            return;
        }
        if (!PwdRuleUtil.isLegalId(identificationCode)) {
            ToastUtil.showToast("身份证号码格式不正确！");
            return;
        }
        // The dialog is shown only after both checks pass, and each callback dismisses it.
        mDialog.show();
        mModel.send(token,identificationCode,realName,Integer.parseInt(uid),pic1,pic2,new NameAuthenticationContract.Model.LogCb() {
            @Override
            public void onSuccess(NameAuthenticationInfo gson) {
                mDialog.dismiss();
                if (gson.getCode() == 900){
                    mActivity.finish();
                }else {
                    ToastUtil.showToast(gson.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                mDialog.dismiss();
                ToastUtil.showToast(e);
            }
        });
    }

    @Override
    public void initClick(int id) {
        switch (id) {
            case R.id.iv_positive:
                mIntent = new Intent(mActivity, PhotoActivity.class);
                // onActivityResult reads the type extra from the result to decide which photo
                // field to fill, so "0" and "1" here must match the cases there.
                mIntent.putExtra("type", "0");
                mIntent.putExtra("count", 1);
                mIntent.putExtra("path", "/HaiMa/NameAuthentication");
                // The file name is the eight characters at indexes 11 to 18 of UIUtils.getTIME()
                // plus a fixed suffix, so that string must be at least 19 characters long. The
                // suffixes icon1 and icon2 keep the two photos apart.
                mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "icon1.jpg");
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.iv_other_side:
                mIntent = new Intent(mActivity, PhotoActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("count", 1);
                mIntent.putExtra("path", "/HaiMa/NameAuthentication");
                mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "icon2.jpg");
                mActivity.startActivityForResult(mIntent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Result code 2 is passed on to this screen's own caller and closes the screen. Code
            // 200 carries the chosen paths, and other codes are ignored.
            if (resultCode == 2) {
                mActivity.setResult(2);
                mActivity.finish();
            } else if (resultCode == 200) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    // Prefixing with "" turns a missing extra into the text "null". That matches
                    // neither case, so the switch skips it instead of throwing on a null key.
                    String typeNum = "" + data.getStringExtra("type");
                    if (paths != null && paths.size() > 0) {
                        switch (typeNum){
                            case "0":
                                pic1 = paths.get(0);
                                // Both photos are stored on the second bean, at index 1 (id 2),
                                // and the whole list is redrawn.
                                mBeans.get(1).setImage1(pic1);
                                mView.upView(mBeans);
                                break;
                            case "1":
                                pic2 = paths.get(0);
                                mBeans.get(1).setImage2(pic2);
                                mView.upView(mBeans);
                                break;
                        }

                    }
                }
            }
        }
    }
}
