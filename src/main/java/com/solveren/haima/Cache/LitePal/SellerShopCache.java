/*
 * Holds the current seller and shop profile as a LitePal model. Each private field becomes a
 * column of its table, and the inherited persistence methods store or load whole rows. The class
 * only copies values through plain getters and setters, with no checks or conversions. Every
 * numeric field is a primitive int or long, so an instance that never received a value reads 0
 * rather than null, while the String fields stay null until they are set.
 */
package com.solveren.haima.Cache.LitePal;

import org.litepal.crud.LitePalSupport;

public class SellerShopCache extends LitePalSupport {
    /**
     * A primitive int, so a new instance starts at 0; mid below is a separate long, and nothing in
     * this class ties the two together.
     */
    private int id;//商家id
    private String storeProfile;//店铺简介
    private long mid;//商家id
    private long storeId;//店铺id
    private String storeName;//店铺名称
    private String profilePicture;//店铺头像
    private String coutryPic; //国家头像
    private String coutry;//商家的国家
    private String maccid;//商家的易信accid
    private long storeNum;//商家的商品数量
    private int mtype;//商家的类型1:个人商家;2:集团商家
    private String mphone;//商家的手机号
    private String token;//商家的token
    private String mntac;//商家的名称
    private String cardPics;//商家的银行卡照片
    private String mwyToken;//商家的易信token
    private String mname;//商家的名称
    /**
     * As a String it can be null or empty, and the comment assigns these values to different
     * cases, so code reading it must tell the two apart.
     */
    private String tspContent;//判断商家是否需要审核,如果needTsp返回1且psAuditing返回0则此处为null;
    // 如果needTsp返回1且psAuditing返回1,则此处为申请店铺时提交的店铺简介,
    // 如果needTsp返回0,且未申请过账号交易权限,则此处为空,
    // 如果needTsp返回0,且已经申请过,则此处为申请时提交的理由
    private int storeUp;//判断商家是否可以上传商品 1:可以 ,0:不可以
    /**
     * Several codes share this one int, including negative ones, so callers must compare against
     * an exact code rather than test a sign or a range.
     */
    private int tradeAudit;//判断商家的店铺是否通过后台的审核
    // 1:未审核 ,0:审核不通过, -:审核通过, -2:不需要审核
    private int auditingStats;//判断是否申请了交易权限
    // 1:已申请 ,0:未申请
    private String memail;//商家的邮箱
    private int mfans;//商家的粉丝
    private String wechat;//商家的微信号

    public int getMfans() {
        return mfans;
    }

    public void setMfans(int mfans) {
        this.mfans = mfans;
    }

    public String getMemail() {
        return memail;
    }

    public void setMemail(String memail) {
        this.memail = memail;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Takes and returns int to match the field, so it cannot hold values above Integer.MAX_VALUE,
     * unlike mid and storeId, which are long.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuditingStats() {
        return auditingStats;
    }

    public void setAuditingStats(int auditingStats) {
        this.auditingStats = auditingStats;
    }

    public int getTradeAudit() {
        return tradeAudit;
    }

    public void setTradeAudit(int tradeAudit) {
        this.tradeAudit = tradeAudit;
    }

    public int getStoreUp() {
        return storeUp;
    }

    public void setStoreUp(int storeUp) {
        this.storeUp = storeUp;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCoutryPic() {
        return coutryPic;
    }

    public void setCoutryPic(String coutryPic) {
        this.coutryPic = coutryPic;
    }

    public String getCoutry() {
        return coutry;
    }

    public void setCoutry(String coutry) {
        this.coutry = coutry;
    }

    public long getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(long storeNum) {
        this.storeNum = storeNum;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMntac() {
        return mntac;
    }

    public void setMntac(String mntac) {
        this.mntac = mntac;
    }

    public String getCardPics() {
        return cardPics;
    }

    public void setCardPics(String cardPics) {
        this.cardPics = cardPics;
    }

    public String getMwyToken() {
        return mwyToken;
    }

    public void setMwyToken(String mwyToken) {
        this.mwyToken = mwyToken;
    }

    public String getMaccid() {
        return maccid;
    }

    public void setMaccid(String maccid) {
        this.maccid = maccid;
    }

    /**
     * Returns null when the value was never set or when the stored column was null.
     */
    public String getTspContent() {
        return tspContent;
    }

    public void setTspContent(String tspContent) {
        this.tspContent = tspContent;
    }

    public String getStoreProfile() {
        return storeProfile;
    }

    public void setStoreProfile(String storeProfile) {
        this.storeProfile = storeProfile;
    }
}
