/*
 * Groups the data for a customer-service contact about a product: the user's uid and token, the
 * product's name, picture and id, the shop id and the AllBaby value, plus lowPriceDo, maccid and
 * tspContent. Every field is a String with a plain getter and setter, and nothing is validated or
 * derived.
 */
package com.solveren.haima.H5Bean.commodityDetail;

/**
 * @说明 客服
 */
public class ShopServiceBean {

    /**
     * Spelled uid here, while PayClassBean and SpecialBean use UID, so the accessors differ as
     * well: getUid here, getUID there.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMaccid() {
        return maccid;
    }

    public void setMaccid(String maccid) {
        this.maccid = maccid;
    }

    private String token;
    //商品名称
    private String productName;
    //商品图片
    private String prodListPic;
    private String lowPriceDo;
    //商品slug
    private String productId;
    private String maccid;
    private String tspContent;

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
     * Same pair of names as in HomeFragmentBean, where openActivity passes them on as the extras
     * id and AllBaby when state is 3.
     */
    private String storeId;//店铺id
    private String AllBaby;//进入店铺还是宝贝

    public String getLowPriceDo() {
        return lowPriceDo;
    }

    public void setLowPriceDo(String lowPriceDo) {
        this.lowPriceDo = lowPriceDo;
    }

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTspContent() {
        return tspContent;
    }

    public void setTspContent(String tspContent) {
        this.tspContent = tspContent;
    }
}
