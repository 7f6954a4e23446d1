/*
 * Drives the offline deposit-payment screen. initView builds nine display rows from parallel
 * arrays, getDepositBargain fills the bank and amount rows from the server, and getTablePic
 * uploads a chosen voucher image with a remark. The voucher path comes from the photo picker
 * through onActivityResult, and every request uses the token and mid from the first cached
 * SellerShopCache row. A code of 900 updates the rows or, for the upload, sets result 2 and closes
 * the activity; other codes and failures become toasts.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.GetSecurityInfo;
import com.solveren.haima.Model.PaymentOfflineModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.adapter.Bean.PaymentOfflineBean;
import com.solveren.haima.contract.PaymentOfflineContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PaymentOfflinePresenter implements PaymentOfflineContract.Presenter {

    private final PaymentOfflineContract.View mView;
    private final PaymentOfflineModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    private final List<PaymentOfflineBean> mBeans;
    private final LoadingDialog mDialog;

    private final List<SellerShopCache> mSellerCacheList;

    /**
     * The three arrays are read together by index and must all have nine entries; type 1 marks the
     * heading rows at 0, 4 and 8, and type 2 marks the value rows.
     */
    private final int[] mTypes = new int[]{1, 2, 2, 2, 1, 2, 2, 2, 1};
    private final String[] mTitles = new String[]{"转账银行信息", "开户行：", "收款人姓名：", "收款人账号：", "保障金详情", "保障金标准", "保障金余额", "保障金待缴", "打款凭证信息"};
    private final String[] mContexts = new String[]{"", "", "", "", "", "", "", "", ""};

    /**
     * Set only by a picker reply, and getTablePic refuses to upload while it is empty.
     */
    private String path;//照片

    public PaymentOfflinePresenter(PaymentOfflineContract.View view,
                                   PaymentOfflineModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mIntent = new Intent();

        mBeans = new ArrayList<>();
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在提交中...");
    }

    @Override
    public void getDepositBargain() {
        mModel.getDepositBargain(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid(),
                new PaymentOfflineContract.Model.LogCb() {
                    @Override
                    public void onSuccess(GetSecurityInfo info) {
                        UIUtils.getGSonString(info);

                        if (info.getCode() == 900) {
                            // These fixed indices need the rows built by initView first: rows 1 to
                            // 3 take bank, name and account, and rows 5 to 7 take the standard,
                            // balance and amount due, formatted through the money_number string.
                            mBeans.get(1).setContext(info.getData().getJkBank());
                            mBeans.get(2).setContext(info.getData().getJkName());
                            mBeans.get(3).setContext(info.getData().getJkAccount());
                            mBeans.get(5).setContext(String.format(mActivity.getResources().getString(R.string.money_number), info.getData().getSedNorms()));
                            mBeans.get(6).setContext(String.format(mActivity.getResources().getString(R.string.money_number), info.getData().getRemainingNumber()));
                            mBeans.get(7).setContext(String.format(mActivity.getResources().getString(R.string.money_number), info.getData().getPayFe()));
                            mView.upView(mBeans);
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    public void getTablePic(String context) {
        // The image is checked before the remark, so when both are missing only the image message
        // appears.
        if (StringUtils.isEmpty(path)) {
            ToastUtil.showToast("凭证图片不能为空！");
            return;
        }
        if (StringUtils.isEmpty(context)) {
            ToastUtil.showToast("备注不能为空！");
            return;
        }

        mDialog.show();
        mModel.getTablePic(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid(),
                context, new File(path), new PaymentOfflineContract.Model.LogFile() {
                    @Override
                    public void onSuccess(GetCodeInfo info) {
                        mDialog.dismiss();
                        UIUtils.getGSonString(info);

                        if (info.getCode() == 900) {
                            // Result 2 tells the calling activity that the voucher was submitted,
                            // while any other code keeps this screen open.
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
    public void initView() {
        // Each call appends nine more rows to the same list, and the fixed indices in
        // getDepositBargain always address the first nine.
        for (int i = 0; i < mTitles.length; i++) {
            PaymentOfflineBean bean = new PaymentOfflineBean(mTypes[i], mTitles[i], mContexts[i]);
            mBeans.add(bean);
        }
        mView.upView(mBeans);
    }

    @Override
    public void start(int id) {
        if (id == R.id.iv_photo) {/*凭证图片*/
            mIntent = new Intent(mActivity, PhotoActivity.class);
            mIntent.putExtra("type", "1");
            mIntent.putExtra("count", 1);
            mIntent.putExtra("path", "/HaiMa/PaymentImage");
            // The name takes characters 11 to 18 of UIUtils.getTIME() plus a fixed suffix.
            mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "payment.jpg");
            mActivity.startActivityForResult(mIntent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply with result code 200 is handled, and its first returned path replaces any
        // earlier voucher.
        if (requestCode == 1 && data != null && resultCode == 200) {
            ArrayList<String> mMPaths = data.getStringArrayListExtra("paths");
            if (mMPaths != null && mMPaths.size() > 0) {
                path = mMPaths.get(0);
                mView.upImage(path);
            }
        }
    }
}
