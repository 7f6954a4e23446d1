/*
 * Runs a seller's cash withdrawal in two server calls. setCashConfirm sends the requested amount
 * and, on code 900, shows a ConfirmCashDialog with the amount, fees and account figures the server
 * returned. Confirming opens a transaction-password pad, and a completed password calls setCash
 * with those server figures. A successful setCash shows a result dialog whose confirm closes the
 * activity. The token and merchant id for both calls are read once from the cached SellerShopCache
 * rows.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.CashConfirmInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.CapitalCashModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyTransactionActivity;
import com.solveren.haima.contract.CapitalCashContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.CashResultDialog;
import com.solveren.haima.view.dialog.ConfirmCashDialog;
import com.solveren.haima.view.dialog.LoadingDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.util.List;

import org.litepal.LitePal;

public class CapitalCashPresenter implements CapitalCashContract.Presenter{

    private final CapitalCashModel mModel;
    private final Activity mActivity;
    private final CashResultDialog mResultDialog;
    private ConfirmCashDialog mConfirmCashDialog;
    private final LoadingDialog mDialog;
    private String token;
    /**
     * token and mId stay null and 0 when no SellerShopCache row exists, and they are still sent to
     * the model in that case.
     */
    private long mId;

    public CapitalCashPresenter(CapitalCashModel model, Activity activity) {
        this.mModel = model;
        this.mActivity = activity;
        mResultDialog = new CashResultDialog(mActivity, R.style.dialog_custom);
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "");
        List<SellerShopCache> mList = LitePal.findAll(SellerShopCache.class);
        // Only the first cached row is read; any further rows are not used.
        if(mList.size() > 0){
            token = mList.get(0).getToken();
            mId = mList.get(0).getMid();
        }
    }

    @Override
    public void setCashConfirm(String cashNumber, String cardName, String cardNum) {
        mDialog.show();
        // cardName and cardNum are not sent in this call. They are held in the listener chain
        // until setCash. The loading dialog is dismissed on both success and failure.
        mModel.setCashConfirm(token, mId, cashNumber, new CapitalCashContract.Model.LogCb() {
            @Override
            public void onSuccess(CashConfirmInfo info) {
                mDialog.dismiss();
                if(info.getCode() == 900){
                    // A new confirm dialog is built for each successful response, showing the
                    // server's cash amount, handling fee, fees and account money.
                    mConfirmCashDialog = new ConfirmCashDialog(mActivity, R.style.dialog_custom, info.getData().getCashNumber(), info.getData().getHandlingFeeMoneys(), info.getData().getFeesMoneys(), info.getData().getAccountMoneys());
                    mConfirmCashDialog.show();
                    mConfirmCashDialog.setConfirmListener(() -> {
                        payDialog(info, cashNumber, cardName, cardNum);
                    });
                }else{
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mDialog.dismiss();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void setCash(String accountMoney, String cardName, String cardNum, String cashNumber, String handlingFee, String payPass) {
        mDialog.show();
        // The amounts come as strings from the confirm response. Code 900 shows the result dialog,
        // and any other code shows a toast with the server message.
        mModel.setCash(token, accountMoney, cardName, cardNum, cashNumber, handlingFee, mId, payPass, new CapitalCashContract.Model.LogCash() {
            @Override
            public void onSuccess(ResultInfo info) {
                mDialog.dismiss();
                if(info.getCode() == 900){
                    // The listener is set on the single result dialog built in the constructor, so
                    // its confirm finishes the activity each time it is shown.
                    mResultDialog.setConfirmListener(mActivity::finish);
                    mResultDialog.show();
                }else{
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mDialog.dismiss();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * 输入交易密码
     */
    private void payDialog(CashConfirmInfo info, String cashNumber, String cardName, String cardNum){
        // Builds the six-style password pad and sets the close icon, hint and forget-password
        // text, colours and sizes before the dialog is shown.
        PayPassDialog dialog = new PayPassDialog(mActivity);
        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setCloseImgView(R.mipmap.icon_close); //关闭按钮图片
        payViewPass.setHintText(mActivity.getResources().getString(R.string.transaction_password_msg));//描述
        payViewPass.setTvHintColor(mActivity.getResources().getColor(R.color.seller_text));//描述字体颜色
        payViewPass.setTvHintSize(17);//描述字体大小
        payViewPass.setForgetText(mActivity.getResources().getString(R.string.find_transaction_password));//忘记密码文字
        payViewPass.setForgetColor(mActivity.getResources().getColor(R.color.transaction_password));//忘记密码字体颜色
        payViewPass.setForgetSize(12);//忘记密码字体大小
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                dialog.dismiss();
                // Passes the server's AccountMoneys, CashNumber and HandlingFeeMoneys from the
                // confirm response, not the user's typed cashNumber, so the withdrawal matches
                // what the confirm dialog showed.
                setCash(info.getData().getAccountMoneys(), cardName, cardNum, info.getData().getCashNumber(), info.getData().getHandlingFeeMoneys(), passContent);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens the screen for changing the transaction password. The pad dialog is not
                // dismissed here.
                Intent intent = new Intent(mActivity, ModifyTransactionActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }
}
