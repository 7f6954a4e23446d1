/*
 * Holds the JSON message a web page sends to JsClassSupport.openActivity, which parses it with a
 * default Gson into this class and uses state to pick the next screen. Default Gson matches JSON
 * keys to field names, not to accessor names, so the page must spell keys exactly as the fields
 * are declared, including PossessId, AllBaby, NaviationName, skuVal and DeterMine. openActivity
 * passes a few fields on as intent extras and, for several states, forwards the raw JSON string
 * instead of this object.
 */
package com.solveren.haima.H5BaseBean;

import com.solveren.haima.H5Bean.commodityDetail.CommentBean;
import com.solveren.haima.H5Bean.commodityDetail.ConfirmOrderBean;

public class HomeFragmentBean {
    /**
     * Boxed, so a missing state key stays null, and openActivity then opens nothing; values 0 to
     * 13 each open a screen there, and any other number opens nothing.
     */
    private Integer state;
    /**
     * Capitalised fields such as this one need capitalised JSON keys, and Gson skips keys it
     * cannot match, so renaming a field quietly stops existing pages from filling it.
     */
    private String PossessId;
    private String PossessName;
    /**
     * Sent as the extra id to the product detail screen when state is 0.
     */
    private String productId;
    /**
     * Passed with AllBaby as the extras id and AllBaby to ShopCommodityActivity when state is 3.
     */
    private String storeId;//店铺id
    private String AllBaby;//进入店铺还是宝贝
    // 店铺名称
    private String NaviationName;
    private  String frontCategoryId;
    //分类id
    private String categoryId;

    /**
     * Passed as the extra categoryId, with productName as name, to ClassListActivity when state is
     * 5.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(String varietyId) {
        this.varietyId = varietyId;
    }

    //品类的id
    private String varietyId;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getNaviationName() {
        return NaviationName;
    }

    public void setNaviationName(String naviationName) {
        NaviationName = naviationName;
    }

    public String getFrontCategoryId() {
        return frontCategoryId;
    }

    public void setFrontCategoryId(String frontCategoryId) {
        this.frontCategoryId = frontCategoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPossessName() {
        return PossessName;
    }

    public void setPossessName(String possessName) {
        PossessName = possessName;
    }

    public String getPossessId() {
        return PossessId;
    }

    public void setPossessId(String possessId) {
        PossessId = possessId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getAllBaby() {
        return AllBaby;
    }

    public void setAllBaby(String allBaby) {
        AllBaby = allBaby;
    }

    /**
     * The accessor is named CommentBean but reads skuVal, so the JSON key is skuVal; openActivity
     * re-serialises only this object for state 4.
     */
    public CommentBean getCommentBean() {
        return skuVal;
    }

    public void setCommentBean(CommentBean skuVal) {
        this.skuVal = skuVal;
    }

    //商品名称
    private String productName;
    //商品图片
    private String prodListPic;
    //评论
    private CommentBean skuVal;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProdListPic() {
        return prodListPic;
    }

    public void setProdListPic(String prodListPic) {
        this.prodListPic = prodListPic;
    }
    /**
     * As with skuVal, the accessors say ConfirmOrderBean while Gson reads and writes the key
     * DeterMine.
     */
    private ConfirmOrderBean DeterMine;

    public ConfirmOrderBean getConfirmOrderBean() {
        return DeterMine;
    }

    public void setConfirmOrderBean(ConfirmOrderBean confirmOrderBean) {
        DeterMine = confirmOrderBean;
    }
    //到期时间
    private String deadTime;
    //总金额
    private String totalMoney;
    //订单号
    private String orderSns;

    /**
     * Deadline, total and order numbers stay strings exactly as the page sent them; nothing here
     * parses or checks them.
     */
    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderSns() {
        return orderSns;
    }

    public void setOrderSns(String orderSns) {
        this.orderSns = orderSns;
    }
}
