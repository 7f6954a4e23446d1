/*
 * Runs the shop-onboarding checklist: it builds five fixed task rows, fills their states from a
 * server status response, routes row clicks to the screen that completes each task, and sends the
 * final request that puts the shop online. initView must build the rows before shopTask writes
 * into them by index. The status response unlocks rows in sequence: a row's state is copied only
 * when the previous step reports its completion value, so later rows keep their initial 100 until
 * the earlier ones are done. Two flags set by shopTask, isPwd and isOnline, later decide what
 * start opens and whether goToShop is allowed.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ShopTaskInfo;
import com.solveren.haima.H5Bean.sellerManage.CommodityMangerBean;
import com.solveren.haima.Model.ShopTaskModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerLogin.register.ResultFailActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityCreateActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.addressManage.AddNewAddressActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.AddBankActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.SetPwdActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.ShopRenovationActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney.PaymentManageActivity;
import com.solveren.haima.adapter.Bean.ShopTaskBean;
import com.solveren.haima.contract.ShopTaskContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ShopTaskPresenter implements ShopTaskContract.Presenter {

    /**
     * View type for each task index, parallel to mTitles, mContexts and mStates.
     */
    private final int[] mTypes={1,1,2,2,2};
    private final String[] mTitles={"绑定结算账户，设置交易密码","设置退货地址","缴纳保障金"
            ,"店铺装修","商品发布"};
    /**
     * Row subtitles. The deposit amount is fixed text here and is not read from the server.
     */
    private final String[] mContexts={"","","待缴：5000元","可以让您获得更丰厚的收益"
            ,"至少有一个商品发布且通过审核"};
    /**
     * Initial state of every row. The value 100 matches none of the 0 or -1 checks in start, so
     * clicking a row does nothing until shopTask overwrites its state.
     */
    private final int[] mStates={100,100,100,100,100};

    /**
     * Set to true only when the server's tradeType is 1, and never reset. For row 0 it selects the
     * bank-account screen instead of the set-password screen.
     */
    private boolean isPwd=false;
    /**
     * Copied from storeUp on each successful status fetch, and checked before goToShop is allowed.
     */
    private boolean isOnline=false;

    private final ShopTaskContract.View mView;
    private final ShopTaskModel mModel;
    private final Activity mActivity;

    private Intent mIntent;

    private final List<ShopTaskBean> mBeans;

    //缓存内容
    private final List<SellerShopCache> mSellerCacheList;

    private final LoadingDialog mDialog;

    public ShopTaskPresenter(ShopTaskContract.View view,ShopTaskModel
            module,Activity activity){
        this.mView=view;
        this.mModel=module;
        this.mActivity=activity;

        mIntent=new Intent();
        mBeans=new ArrayList<>();
        //缓存
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);

        // Shared by shopTask and goToShop. Each shows it before its request and dismisses it in
        // both callbacks.
        mDialog = new LoadingDialog(activity,R.style.dialog_custom,"获取数据中...");
    }

    @Override
    public void shopTask() {
        mDialog.show();
        // Uses the cached mid rather than the store id. An empty cache throws here after the
        // dialog is already showing.
        mModel.shopTask(mSellerCacheList.get(0).getToken(),
                mSellerCacheList.get(0).getMid(),
                new ShopTaskContract.Model.LogCb() {
                    @Override
                    public void onSuccess(ShopTaskInfo info) {
                        mDialog.dismiss();
                        // completed is called on success and on failure alike, before the response
                        // code is checked.
                        mView.completed();

                        if (info.getCode()==900){

                            // Row 0 is reset to 0 first. If tradeType is not 1, the row stays
                            // clickable and opens the set-password screen.
                            mBeans.get(0).setState(0);
                            // Example: with tradeType 1, bankType 1, siteType 1 and ensureType 1,
                            // rows 0 to 2 get 1, 1 and 1, while rows 3 and 4 stay at 100. The
                            // deposit step needs ensureType 2 to unlock decoration; the first two
                            // steps unlock on 1, the next two on 2.
                            if (info.getData().getTradeType()==1){
                                isPwd=true;

                                //绑定結算賬戶狀態
                                mBeans.get(0).setState(info.getData().getBankType());
                                if (info.getData().getBankType()== 1){
                                    //设置退货地址
                                    mBeans.get(1).setState(info.getData().getSiteType());
                                    if (info.getData().getSiteType()== 1){
                                        //缴纳保障金
                                        mBeans.get(2).setState(info.getData().getEnsureType());
                                        if (info.getData().getEnsureType()== 2){
                                            //店铺装修
                                            mBeans.get(3).setState(info.getData().getStoreType());
                                            if (info.getData().getStoreType()== 2){
                                                //商品发布
                                                mBeans.get(4).setState(info.getData().getProductType());
                                            }
                                        }
                                    }
                                }
                            }
                            mView.upView(mBeans);
                            // isOnline comes from storeUp alone and does not depend on the row
                            // states shown.
                            isOnline=info.getData().getStoreUp()==1;
                        }else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // No message is shown on failure, and the rows keep their previous states.
                        mDialog.dismiss();
                        mView.completed();
                    }
                });
    }

    @Override
    public void goToShop() {
        mDialog.show();

        mModel.goToShop(mSellerCacheList.get(0).getToken(),
                mSellerCacheList.get(0).getStoreId(), new ShopTaskContract.Model.LogResult() {
                    @Override
                    public void onSuccess(GetCodeInfo info) {
                        mDialog.dismiss();

                        // On code 900 the shop is reported online and this screen closes; any
                        // other code only shows the server message.
                        if (info.getCode()==900){
                            ToastUtil.showToast("店铺上线成功！");
                            mActivity.finish();
                        }else {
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
        // Appends without clearing, so a second call doubles the rows while index lookups still
        // reach the first five.
        for (int i = 0; i < mTitles.length; i++) {
            ShopTaskBean bean=new ShopTaskBean(mTypes[i],mTitles[i],mContexts[i],mStates[i]);
            mBeans.add(bean);
        }
        mView.upView(mBeans);
    }

    @Override
    public void start(int position) {
        // position is a row index from 0 to 4, or 100 for the go-online action.
        switch (position){
            case 0:
                // State 0 means the task is still open. Completion values and the initial 100 make
                // the click do nothing for this row.
                if (mBeans.get(position).getState()==0){
                    if (isPwd){
                        mIntent=new Intent(mActivity, AddBankActivity.class);
                        mIntent.putExtra("isTradePsw",false);
                    }else {
                        mIntent=new Intent(mActivity, SetPwdActivity.class);
                    }
                    mActivity.startActivity(mIntent);
                }
                break;
            case 1:
                if (mBeans.get(position).getState()==0){
                    mIntent=new Intent(mActivity, AddNewAddressActivity.class);
                    mActivity.startActivity(mIntent);
                }
                break;
            case 2:
                if (mBeans.get(position).getState()==0){
                    mIntent=new Intent(mActivity, PaymentManageActivity.class);
                    mActivity.startActivity(mIntent);
                }else if (mBeans.get(position).getState()==-1){
                    mIntent=new Intent(mActivity,ResultFailActivity.class);
                    mIntent.putExtra("type","3");
                    mActivity.startActivity(mIntent);
                }
                break;
            case 3:
                if (mBeans.get(position).getState()==0){
                    mIntent=new Intent(mActivity, ShopRenovationActivity.class);
                    mActivity.startActivity(mIntent);
                }else if (mBeans.get(position).getState()==-1){
                    mIntent=new Intent(mActivity,ResultFailActivity.class);
                    mIntent.putExtra("type","4");
                    mActivity.startActivity(mIntent);
                }
                break;
            case 4:
                if (mBeans.get(position).getState()==0){
                    // The bean's fields are filled only when a seller is cached; otherwise an
                    // empty bean is serialised.
                    CommodityMangerBean commodityMangerBean=new CommodityMangerBean();
                    //接收参数
                    if (mSellerCacheList.size()>0){
                        //店铺名称
                        commodityMangerBean.setStoreName(mSellerCacheList.get(0).getStoreName());
                        //店铺类型
                        commodityMangerBean.setCoutry(mSellerCacheList.get(0).getCoutry());
                        //店铺id
                        commodityMangerBean.setStoreId(mSellerCacheList.get(0).getStoreId());
                        //Token
                        commodityMangerBean.setToken(mSellerCacheList.get(0).getToken());
                        //用户id
                        commodityMangerBean.setMid(mSellerCacheList.get(0).getMid());
                    }
                    // The bean reaches the product-creation screen as a JSON string in the "json"
                    // extra.
                    String json = new Gson().toJson(commodityMangerBean);
                    mIntent=new Intent(mActivity, CommodityCreateActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivity(mIntent);
                }else if (mBeans.get(position).getState()==-1){
                    mIntent=new Intent(mActivity,ResultFailActivity.class);
                    mIntent.putExtra("type","5");
                    mActivity.startActivity(mIntent);
                }
                break;
            case 100:
                // Only the server's storeUp flag is checked here, not the states of the five rows.
                if (isOnline){
                    goToShop();
                }else {
                    ToastUtil.showToast("请先完成全部上线任务！");
                }
                break;
        }
    }
}
