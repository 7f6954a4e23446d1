/*
 * Holds one logged-in buyer account as a LitePal model. By extending LitePalSupport, its private
 * fields map to the columns of a table for this class, and the inherited persistence methods read
 * and write rows of those fields. The getters and setters only copy values in and out, except
 * getEdituname, which turns a missing value into 0. Most numeric fields are boxed Integer, so a
 * row or instance without them yields null, while userMerchantType is a primitive int and starts
 * at 0.
 */
package com.solveren.haima.Cache.LitePal;

import org.litepal.crud.LitePalSupport;

public class BuyerLoginCache extends LitePalSupport {
    /**
     * Boxed, so it stays null until the object is stored or loaded; LitePal treats a field named
     * id as the table's primary key.
     */
    private Integer id;

    private String UID;

    private String UName;

    /**
     * The field starts with a capital M, so the setter assigns it without this; that works because
     * the parameter name member differs from it in case.
     */
    private String Member; //昵称

    private String wyAccid; //易信账号

    private String wyToken; //易信token

    private String profilePicture;  //头像

    private String gender;      //性别

    private String phone;   //手机号

    private String sign;    //个性签名

    /**
     * This and the other Integer counts and flags can come back null from their getters, and
     * unboxing a null into an int at the caller throws NullPointerException.
     */
    private Integer collectNum; //收藏数量

    private Integer followNum;  //粉丝量

    private String token;   //令牌

    private Integer coin;   //当前积分

    private Integer footprint;  //是否允许查看足迹

    private Integer isAuth; //是否认证

    private Integer editWx; //是否允许微信编辑昵称

    private Integer editQq; //是否允许QQ编辑昵称

    private Integer editWb; //是否允许微博编辑昵称

    private Integer needNotify; //是否允许设备同时获取推送

    private String email; //邮箱

    private Integer edituname;//是否允许编辑用户名

    private String uproice;//省份

    private String ucity;//城市

    private Integer ustats;//是否被锁定

    private String createTime;//创建时间

    private String modifiedTime;//修改时间

    /**
     * Primitive, unlike the Integer fields around it, so an instance that was never given a type
     * reads 0, which is neither of the two listed values.
     */
    private int userMerchantType;//登录账号的商家类别,1:个人商家,2:集团商家

    private String cName;//国家名称

    private String dCode;//商家代码

    private String cCode;//国家编码

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUName() {
        return UName;
    }

    public void setUName(String UName) {
        this.UName = UName;
    }

    public String getMember() {
        return Member;
    }

    public void setMember(String member) {
        Member = member;
    }

    public String getWyAccid() {
        return wyAccid;
    }

    public void setWyAccid(String wyAccid) {
        this.wyAccid = wyAccid;
    }

    public String getWyToken() {
        return wyToken;
    }

    public void setWyToken(String wyToken) {
        this.wyToken = wyToken;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    /**
     * Kept as an ordinary text column in the local table, like every other String field here.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public Integer getFootprint() {
        return footprint;
    }

    public void setFootprint(Integer footprint) {
        this.footprint = footprint;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public Integer getEditWx() {
        return editWx;
    }

    public void setEditWx(Integer editWx) {
        this.editWx = editWx;
    }

    public Integer getEditQq() {
        return editQq;
    }

    public void setEditQq(Integer editQq) {
        this.editQq = editQq;
    }

    public Integer getEditWb() {
        return editWb;
    }

    public void setEditWb(Integer editWb) {
        this.editWb = editWb;
    }

    public Integer getNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(Integer needNotify) {
        this.needNotify = needNotify;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns 0 while edituname is null, for example on a row saved without it.
     */
    public int getEdituname() {
        // The null check must come before unboxing, because converting a null Integer to int would
        // throw.
        return edituname == null ? 0 : edituname;
    }

    /**
     * Takes a primitive int, so once this has been called the field holds a value and the null
     * branch in the getter no longer applies.
     */
    public void setEdituname(int edituname) {
        this.edituname = edituname;
    }

    public String getUproice() {
        return uproice;
    }

    public void setUproice(String uproice) {
        this.uproice = uproice;
    }

    public String getUcity() {
        return ucity;
    }

    public void setUcity(String ucity) {
        this.ucity = ucity;
    }

    public Integer getUstats() {
        return ustats;
    }

    public void setUstats(Integer ustats) {
        this.ustats = ustats;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getUserMerchantType() {
        return userMerchantType;
    }

    public void setUserMerchantType(int userMerchantType) {
        this.userMerchantType = userMerchantType;
    }

    /**
     * These accessor names keep the field's lower-case first letter (getdCode, not getDCode), so
     * callers must use these exact spellings.
     */
    public String getdCode() {
        return dCode;
    }

    public void setdCode(String dCode) {
        this.dCode = dCode;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }
}
