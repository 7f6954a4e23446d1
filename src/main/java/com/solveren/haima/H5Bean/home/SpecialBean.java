/*
 * Holds the strings for a home-page entry: shop, category and variety ids, product and shop names,
 * the AllBaby value, and the caller's UID and token, each with a plain getter and setter. No field
 * is checked or derived. Most field names repeat those of HomeFragmentBean, so the same JSON keys
 * fill both classes when a mapper works by field name.
 */
package com.solveren.haima.H5Bean.home;

public class SpecialBean {
    /**
     * Keep capitalised spellings such as AllBaby, PossessId and NaviationName identical to
     * HomeFragmentBean's, or keys that match one class will not match the other.
     */
    private String AllBaby;
    private String PossessId;
    private String frontCategoryId;
    private String productName;
    // 店铺名称
    private String NaviationName;
    //店铺
    private String PossessName;


    private String storeId;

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

    private String categoryId;
    private String varietyId;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Login values that HomeFragmentBean lacks; they are Strings, like the static UID and token in
     * LoginStateInfo.
     */
    private String UID;
    private String token;

    public String getFrontCategoryId() {
        return frontCategoryId;
    }

    public void setFrontCategoryId(String frontCategoryId) {
        this.frontCategoryId = frontCategoryId;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getNaviationName() {
        return NaviationName;
    }

    public void setNaviationName(String naviationName) {
        NaviationName = naviationName;
    }

    public String getPossessName() {
        return PossessName;
    }

    public void setPossessName(String possessName) {
        PossessName = possessName;
    }
}
