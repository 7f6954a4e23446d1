/*
 * Runs a two-step payment. getPayIDInfo asks the model for a pay ID using the first cached
 * seller's token and mid. On a 900 code it hands the returned pay token, serial number and amount
 * to pay when pay_type is 1, or to wxPay otherwise. Those calls send the same data plus device
 * identifiers to the model, and pass the result to the view only when the code is 200 and the
 * state is PROCESS. Every other outcome ends in a toast.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetPayIDInfo;
import com.solveren.haima.DataInfo.OrderPayInfo;
import com.solveren.haima.DataInfo.WxPayInfo;
import com.solveren.haima.Model.TestModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.contract.TestContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class TestPresenter implements TestContract.Presenter {

    //View和Model层
    private final TestContract.View mView;
    private final TestModel mModel;
    /**
     * Device identifiers are read once here and sent with both pay and wxPay requests.
     */
    private final String IMEI;
    private final String AndroidId;
    /**
     * Seller cache rows are queried once at construction, and every request reads token and mid
     * from entry 0, so at least one row must exist before any method is called.
     */
    private final List<SellerShopCache> mSellerCacheList;
    /**
     * The loading dialog covers only the pay ID request; pay and wxPay run without it.
     */
    private final LoadingDialog mDialog;

    public TestPresenter(TestContract.View view, TestModel model, Activity activity) {
        //初始化View和Model层
        mView = view;
        mModel = model;
        IMEI = GetInterfaceData.getIMEI(activity);
        AndroidId = GetInterfaceData.getAndroidId(activity);
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "正在提交中...");
    }

    /**
     * 获取支付ID
     */
    @Override
    public void getPayIDInfo(String pay_moneise, int pay_type) {
        // Only the exact string "0" is rejected here; any other amount string, such as "0.00",
        // goes on to the request.
        if (pay_moneise.equals("0")) {
            ToastUtil.showToast("支付金额不能为空！");
            return;
        }else {
            // Shown before the request; both callbacks dismiss it before doing anything else.
            mDialog.show();
            //开始网络请求
            mModel.getPayIDInfo(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid(),pay_moneise, pay_type, new TestContract.Model.LogPay() {
                @Override
                public void onSuccess(GetPayIDInfo getPayIDInfo) {
                    mDialog.dismiss();
                    // getCode is unboxed and compared with 900 for this request, while the later
                    // pay and wxPay callbacks check RETCODE against 200 instead.
                    if (getPayIDInfo.getCode().intValue() == 900) {
                        // pay_type 1 selects pay, and any other value, e.g. 2 or 0, goes to wxPay.
                        if (pay_type == 1) {
                            pay(getPayIDInfo.getData().getPayToken(),
                                    getPayIDInfo.getData().getPaySn(),
                                    getPayIDInfo.getData().getPayMoneise());
                        } else {
                            wxPay(getPayIDInfo.getData().getPayToken(),
                                    getPayIDInfo.getData().getPaySn(),
                                    getPayIDInfo.getData().getPayMoneise());
                        }
                    }else {
                        // On any code other than 900, the server's own message is shown and no
                        // payment call is made.
                        ToastUtil.showToast(getPayIDInfo.getMsg());
                    }
                }
                @Override
                public void onFail(String message) {
                    mDialog.dismiss();
                    ToastUtil.showToast(message);
                }
            });
        }
    }
    /**
     * 支付宝支付
     */
    @Override
    public void pay(String pay_token, String pay_sn, int pay_amount) {
        // mid becomes a String by concatenation with an empty string, e.g. 1024 becomes "1024",
        // before it goes to the model with the token, serial, amount and device identifiers.
        mModel.pay(
                pay_token,
                mSellerCacheList.get(0).getMid() + "",
                pay_sn,
                pay_amount,
                IMEI,
                AndroidId,
                new TestContract.Model.LogSend() {
                    @Override
                    public void onSuccess(OrderPayInfo orderPayInfo) {
                        // Two checks must both pass, RETCODE 200 and PAYSTATE equal to "PROCESS",
                        // before the view gets ORDERINFO to start payment; failing either shows
                        // MSG.
                        if (orderPayInfo.getRETCODE() == 200) {
                            if (orderPayInfo.getDATA().getPAYSTATE().equals("PROCESS")) {
                                mView.onPay(orderPayInfo.getDATA().getORDERINFO());
                            } else {
                                ToastUtil.showToast(orderPayInfo.getMSG());
                            }
                        } else {
                            ToastUtil.showToast(orderPayInfo.getMSG());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showToast(message);
                    }
                }
        );
    }
    /**
     * 微信支付
     */
    @Override
    public void wxPay(String pay_token, String pay_sn, int pay_amount) {
        mModel.wxPay(
                pay_token,
                mSellerCacheList.get(0).getMid() + "",
                pay_sn,
                pay_amount,
                IMEI,
                AndroidId,
                new TestContract.Model.LogWx() {
                    @Override
                    public void onSuccess(WxPayInfo wxPayInfo) {
                        //唤起微信支付界面
                        if (wxPayInfo.getRETCODE() == 200) {
                            // Same two-level check as pay, but here the whole WxPayInfo goes to
                            // the view rather than a single order string.
                            if (wxPayInfo.getDATA().getPAYSTATE().equals("PROCESS")) {
                                mView.wxPay(wxPayInfo);
                            } else {
                                ToastUtil.showToast(wxPayInfo.getMSG());
                            }
                        } else {
                            ToastUtil.showToast(wxPayInfo.getMSG());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }
}
