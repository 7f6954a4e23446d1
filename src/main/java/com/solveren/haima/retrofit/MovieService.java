/*
 * Declares the app's HTTP API as a Retrofit interface, covering seller and user login, balance and
 * bank cards, merchant verification, address lookups, social account binding, store editing, live
 * broadcasts and payment orders. Retrofit turns each annotated method into a request and wraps the
 * call in an rx Observable, so the retrofit instance needs an RxJava call adapter registered.
 * Every plain argument travels as a query parameter, even on POST, PUT and DELETE. Methods marked
 * Multipart also send files as parts. The many app/sso and order methods share one set of
 * consumerKey, timestamp, sign and device fields.
 */
package com.solveren.haima.retrofit;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.DataInfo.AddCommodityInfo;
import com.solveren.haima.DataInfo.BankCardInfo;
import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.DataInfo.BroadShopInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityTopInfo;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.BroadcastTypeInfo;
import com.solveren.haima.DataInfo.CashConfirmInfo;
import com.solveren.haima.DataInfo.ChangePriceInfo;
import com.solveren.haima.DataInfo.CountryListInfo;
import com.solveren.haima.DataInfo.CreateBroadcastInfo;
import com.solveren.haima.DataInfo.ExamineInfo;
import com.solveren.haima.DataInfo.GetCityInfo;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.GetCountryInfo;
import com.solveren.haima.DataInfo.GetHotListInfo;
import com.solveren.haima.DataInfo.GetPayIDInfo;
import com.solveren.haima.DataInfo.GetPayRecordInfo;
import com.solveren.haima.DataInfo.GetRoomInfo;
import com.solveren.haima.DataInfo.GetSecurityInfo;
import com.solveren.haima.DataInfo.HeadIconInfo;
import com.solveren.haima.DataInfo.ImageListInfo;
import com.solveren.haima.DataInfo.IncomeRecordInfo;
import com.solveren.haima.DataInfo.LcAgreeInfo;
import com.solveren.haima.DataInfo.LcLoginInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.MessageNumInfo;
import com.solveren.haima.DataInfo.ModifyCardInfo;
import com.solveren.haima.DataInfo.MyBrowseInfo;
import com.solveren.haima.DataInfo.MyOrderInfo;
import com.solveren.haima.DataInfo.MyShopOrderInfo;
import com.solveren.haima.DataInfo.NameAuthenticationInfo;
import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.DataInfo.OneClickLoginInfo;
import com.solveren.haima.DataInfo.OrderPayInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.DataInfo.RecommendInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.DataInfo.SearchListInfo;
import com.solveren.haima.DataInfo.SearchMsgInfo;
import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.DataInfo.SellerHomeInfo;
import com.solveren.haima.DataInfo.ShopCommodityInfo;
import com.solveren.haima.DataInfo.ShopCouponListInfo;
import com.solveren.haima.DataInfo.ShopHeadInfo;
import com.solveren.haima.DataInfo.ShopTaskInfo;
import com.solveren.haima.DataInfo.StopBroadcastInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.DataInfo.WxPayInfo;
import com.solveren.haima.adapter.Bean.MyAddressBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create builds the implementation, and every relative path is resolved against the
 * client's base URL. With the RxJava adapter, nothing is sent until the returned Observable is
 * subscribed, and each new subscription sends the request again. Retrofit leaves out a Query
 * argument that is null, so the boxed Integer filters of getIncomeRecord can be passed as null to
 * skip them. m/balance/binding appears twice, in AddBankCard and bindBankCard, with different
 * parameters and result types. The two getBankCard overloads hit different paths. Argument order
 * does not change the request, so setShopCards may list its old query after the image parts.
 */
public interface MovieService {

    // 找回密码
    @PUT("m_login/alt_pwd")
    Observable<ValidateCodeInfo> findPwd(@Query("mNtac") String mNtac, @Query("mPhone") String mPhone, @Query("mPassword") String mPassword);

    // 检验邮箱知否在数据库存在
    @POST("m_login/validate_email")
    Observable<GetCodeInfo> getEmailCode(@Query("mEmail") String mEmail);

    // 密码登陆
    @POST("m_login/do_login")
    Observable<ValidateCodeInfo> pwdLogin(@Query("mEmail") String mEmail, @Query("mPassword") String mPassword, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone);

    // 验证码登陆
    @POST("m_login/code_login")
    Observable<ValidateCodeInfo> codeLogin(@Query("iCode") String iCode, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone);

    // 提现
    @POST("m/balance/apply_cashing")
    Observable<ResultInfo> setCash(@Query("token") String token, @Query("accountMoneys") String accountMoneys, @Query("cardName") String cardName, @Query("cardNum") String cardNum, @Query("cashNumber") String cashNumber, @Query("handlingFeeMoneys") String handlingFeeMoneys, @Query("mId") long mId, @Query("mTradePsw") String mTradePsw);

    // 获取提现手续费
    @POST("m/balance/service_charge")
    Observable<CashConfirmInfo> setCashConfirm(@Query("token") String token, @Query("mId") long mId, @Query("cashNumber") String cashNumber);

    // 验证码校验
    @PUT("m_login/code_check")
    Observable<GetCodeInfo> codeCheck(@Query("iCode") String iCode, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone);

    // 获取银行卡信息
    @GET("m/balance/getCard")
    Observable<BankCardInfo> getBankCard();

    // 获取已绑定银行卡列表
    @GET("m/balance/get_cards")
    Observable<BankCardListInfo> getBankCard(@Query("token") String token, @Query("mId") long mId);

    // 添加银行卡
    @POST("m/balance/binding")
    Observable<AccountCapitalInfo> AddBankCard(@Query("token") String token, @Query("bankCardVo") String bankCardVo);

    // 解绑银行卡
    @DELETE("m/balance/untying")
    Observable<ResultInfo> deleteBank(@Query("token") String token, @Query("bcardId") int bcardId, @Query("mId") long mId, @Query("mTradePsw") String mTradePsw);

    // 获取手机验证码
    @POST("m_login/language")
    Observable<GetCodeInfo> getLanguage(@Query("mNtac") String mNtac, @Query("mPhone") String mPhone);

    // 获取国家列表
    @GET("addr/getAll_country")
    Observable<GetCountryInfo> getCountry();

    // 获取地区列表
    @GET("addr/getAll_state")
    Observable<GetCityInfo> getAllState(@Query("countryCode") String countryCode);

    // 获取城市列表
    @GET("addr/get_city")
    Observable<GetCityInfo> getCity(@Query("stateCode") String stateCode);

    // 获取县列表
    @GET("addr/get_region")
    Observable<GetCityInfo> getRegion(@Query("cityCode") String cityCode);

    // 通过城市名字获取城市地区
    @GET("addr/getName_state")
    Observable<GetCityInfo> getNameState(@Query("cName") String cName);

    // 增加交易密码
    @PUT("m/merchant/add_tradPsw")
    Observable<GetCodeInfo> addTradPsw(@Query("token") String token, @Query("mId") long mId, @Query("mTradePsw") String mTradePsw);

    // 提交商家实名认证资料
    @Multipart
    @POST("m/merchant/user_aud")
    Observable<GetCodeInfo> postAuthentication(@Query("token") String token, @Query("mId") long mId, @Query("trName") String trName, @Query("mCountry") String mCountry, @Query("mState") String mState, @Query("address") String address, @Query("zipCode") String zipCode, @Query("mLicenceType") int mLicenceType, @Query("mRpType") int mRpType, @Query("permanent") int permanent, @Query("mIdcardLifeBegin1") long mIdcardLifeBegin1, @Query("mIdcardLifeEnd2") long mIdcardLifeEnd2, @Query("operationUser") int operationUser, @Query("operatorName") String operatorName, @Query("operatorPhone") String operatorPhone, @Query("operatorQq") String operatorQq, @Query("operatorWechat") String operatorWechat, @Part List<MultipartBody.Part> files);

    // 提交商家资质认证资料
    @Multipart
    @POST("m/merchant/trade_audit")
    Observable<GetCodeInfo> postTrade(@Query("token") String token, @Query("mId") long mId, @Part List<MultipartBody.Part> files);

    // 判断是否付过保证金
    @GET("m/merchant/get_checking")
    Observable<ExamineInfo> getChecking(@Query("token") String token, @Query("mId") long mId);

    // 获取状态及原因
    @GET("m/merchant/get_audDet")
    Observable<ExamineInfo> getExamine(@Query("token") String token, @Query("mId") long mId);

    // 获取保证金信息
    @GET("m/merchant/deposit_bargain")
    Observable<GetSecurityInfo> getDepositBargain(@Query("token") String token, @Query("mId") long mId);

    // 获取保证金支付订单
    @POST("m/merchant/pay_deposit")
    Observable<GetPayIDInfo> getPayIDInfo(@Query("token") String token, @Query("mId") long mId, @Query("payMoneise") String payMoneise, @Query("payType") int payType);

    // 获取店铺信息
    @GET("m/merchant/check_securty")
    Observable<GetSecurityInfo> getSecurity(@Query("token") String token, @Query("mId") long mId);

    // 登陆信息
    @POST("u/system/user_info")
    Observable<SystemLoginInfo> getLoginData(@Query("token") String token, @Query("uId") int uId);

    // 上传图片
    @Multipart
    @POST("oss/uploads")
    Observable<ImageListInfo> sendImageList(@Part List<MultipartBody.Part> images);

    // 校验区号
    @POST("app/sso/valHaimaDailCode")
    Observable<LcAgreeInfo> setCheckCode(@Query("consumerKey") String consumerKey, @Query("uID") int uID, @Query("token") String token);

    // 修改密码
    @POST("app/sso/editUserPwd")
    Observable<LcPersonalInfo> setPwd(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("vCode") String vCode, @Query("newPwd") String newPwd, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 修改电话
    @POST("app/sso/editUserPhone")
    Observable<LcPersonalInfo> setPhone(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("vCode") String vCode, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 修改昵称
    @POST("app/sso/editUserName")
    Observable<LcPersonalInfo> setUserName(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("newUName") String newUName, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 修改签名
    @POST("app/sso/editUserSig")
    Observable<LcPersonalInfo> setUserSign(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("newUSig") String newUSig, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 修改性别
    @POST("app/sso/editUserSex")
    Observable<LcPersonalInfo> setUserSex(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("newUSex") int newUSex, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 修改头像
    @Multipart
    @POST("droid/upPortrait")
    Observable<HeadIconInfo> setHeadIcon(@Query("uID") int uID, @Query("uName") String uName, @Query("token") String token, @Query("aType") String aType, @Part MultipartBody.Part image);

    // 获取商家修改的手机号码及密码验证码
    @POST("m_login/email_code")
    Observable<GetCodeInfo> emailCheck(@Query("iCode") String iCode, @Query("mEmail") String mEmail);

    // 修改商家手机号码及密码
    @PUT("m/merchant/alter")
    Observable<ValidateCodeInfo> setShopPhone(@Query("token") String token, @Query("iCode") String iCode, @Query("mId") long mId, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone, @Query("mPassword") String mPassword);

    // 修改店铺交易密码
    @PUT("m/merchant/alter_tradPsw")
    Observable<ValidateCodeInfo> setShopPwd(@Query("token") String token, @Query("iCode") String iCode, @Query("mId") long mId, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone, @Query("mTradePsw") String mTradePsw);

    // 获取店铺任务完成情况
    @POST("m/merchant/check_complete")
    Observable<ShopTaskInfo> setShopTask(@Query("token") String token, @Query("mId") long mId);

    // 获取商家消息
    @GET("u/system/get_message")
    Observable<MessageNumInfo> getMessageNum(@Query("token") String token, @Query("uId") int uId);

    // 卖家注册
    @POST("m_login/register")
    Observable<ValidateCodeInfo> sellerRegister(@Query("uId") int uId, @Query("iCode") String iCode, @Query("mCountry") String mCountry, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone, @Query("wechat") String wechat);

    // 绑定银行卡
    @POST("m/balance/binding")
    Observable<GetCodeInfo> bindBankCard(@Query("token") String token, @Query("mId") long mId, @Query("accountAddr") String accountAddr, @Query("bankName") String bankName, @Query("cardNum") String cardNum, @Query("iCode") String iCode, @Query("mNtac") String mNtac, @Query("mPhone") String mPhone, @Query("mTradePsw") String mTradePsw, @Query("payeeName") String payeeName);

    // 商家首页屏幕填充
    @POST("m/merchant/m_index")
    Observable<SellerHomeInfo> SellerHome(@Query("token") String token, @Query("mId") long mId);

    // 推荐
    @GET("iterm/get_homeIterms")
    Observable<RecommendInfo> getShowList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 浏览记录
    @GET("s/seeding/get_browse")
    Observable<MyBrowseInfo> getMyBrowseInfo(@Query("token") String token, @Query("start") int start, @Query("end") int end, @Query("userId") int userId);

    // 我的订单列表
    @GET("u/order/get_IMorders")
    Observable<MyOrderInfo> getMyOrderInfo(@Query("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("uId") int uId);

    // 商家订单信息
    @GET("store/get_theOrder")
    Observable<MyShopOrderInfo> getMyShopOrderInfo(@Query("token") String token, @Query("storeId") long storeId, @Query("uId") int uId);

    // 搜索框热词
    @GET("iterm/get_hotList")
    Observable<GetHotListInfo> getHotList();

    // 搜索框搜索联想
    @GET("iterm/get_keyword")
    Observable<SearchListInfo> getNewsWithRxJava(@Query("pre") String pre);

    // 获取搜索关键词
    @GET("iterm/get_dWord")
    Observable<SearchMsgInfo> getKeyWord();

    // 获取商品搜索信息
    @GET("iterm/get_Seek")
    Observable<SellerCommodityListInfo> getSearchCommodityInfo(@Query("token") String token, @Query("preName") String preName, @Query("storeId") long storeId);

    // 获取商品列表信息
    @POST("m/product/list")
    Observable<SellerCommodityListInfo> getSellerCommodityListInfo(@Query("token") String token, @Query("order") int order, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("publishStatus") boolean publishStatus, @Query("storeId") long storeId, @Query("type") String type);

    // 店铺优惠券列表
    @GET("m/coupon/get_list")
    Observable<ShopCouponListInfo> getShopCouponListInfo(@Query("token") String token, @Query("condition") int condition, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("storeId") long storeId);

    // 领取优惠券
    @POST("u/coupon/draw")
    Observable<ResultInfo> setCouponDraw(@Query("token") String token, @Query("userId") int userId, @Query("scouponId") int scouponId);

    // 修改订单价格
    @PUT("m/order/alter")
    Observable<ChangePriceInfo> setChangePriceInfo(@Query("token") String token, @Query("orderSn") String orderSn, @Query("payment") String payment);

    // 收货地址列表
    @GET("m/addr/get_list")
    Observable<MyAddressBean> getAddressList(@Query("token") String token, @Query("storeId") long storeId);

    // 用户收货地址列表
    @GET("u/userAddr/get_userAddr")
    Observable<MyAddressBean> getAddressGetList(@Query("token") String token, @Query("userId") int userId);

    // 设置默认地址
    @POST("m/addr/efault")
    Observable<ResultInfo> setDefaultAddress(@Query("token") String token, @Query("storeId") long storeId, @Query("sAddrId") int sAddrId, @Query("efault") int efault);

    // 设置默认地址
    @POST("u/userAddr/user_efault")
    Observable<ResultInfo> defaultAddress(@Query("token") String token, @Query("userId") int userId, @Query("addrId") int addrId, @Query("isDefault") boolean isDefault);

    // 添加新地址
    @POST("m/addr/add")
    Observable<ResultInfo> addGoAddress(@Query("token") String token, @Query("storeId") long storeId, @Query("contacts") String contacts, @Query("phoneNum") String phoneNum, @Query("address") String address, @Query("stateName") String stateName, @Query("stateCode") String stateCode, @Query("cityName") String cityName, @Query("cityCode") String cityCode, @Query("regionName") String regionName, @Query("regionCode") String regionCode, @Query("efault") int efault);

    // 添加新地址
    @POST("u/userAddr/user_add")
    Observable<ResultInfo> addGetAddress(@Query("token") String token, @Query("userId") int userId, @Query("contacts") String contacts, @Query("phoneNum") String phoneNum, @Query("address") String address, @Query("stateName") String stateName, @Query("stateCode") String stateCode, @Query("cityName") String cityName, @Query("cityCode") String cityCode, @Query("regionName") String regionName, @Query("regionCode") String regionCode, @Query("isDefault") boolean isDefault);

    // 撤销收货地址
    @DELETE("m/addr/drop")
    Observable<ResultInfo> deleteAddress(@Query("token") String token, @Query("sAddrId") int sAddrId);

    // 撤销收货地址方法
    @DELETE("u/userAddr/user_drop")
    Observable<ResultInfo> deleteGetAddress(@Query("token") String token, @Query("addrId") int addrId);

    // 添加实名认证
    @Multipart
    @POST("u/auth/real")
    Observable<NameAuthenticationInfo> addAuth(@Query("token") String token, @Query("id") String id, @Query("name") String name, @Query("userId") int userId, @Part List<MultipartBody.Part> files);

    // 删除认证
    @DELETE("u/auth/delect_auth")
    Observable<ResultInfo> deleteAuth(@Query("token") String token, @Query("cerId") int cerId);

    // 设置默认信息
    @POST("u/auth/u_approve")
    Observable<ResultInfo> defaultAuth(@Query("token") String token, @Query("userId") int userId, @Query("cerId") int cerId, @Query("approve") boolean approve);

    // 获取列表信息
    @GET("u/auth/get_list")
    Observable<NameListInfo> getAuthList(@Query("token") String token, @Query("uId") int uId);

    // 手机验证码登陆
    @GET("app/sso/vCodeLogOn")
    Observable<LcLoginInfo> getPhoneLogin(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("vCode") String vCode, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 账号密码登陆
    @GET("app/sso/pwdLogOn")
    Observable<LcLoginInfo> getPwdLogin(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("pcd") String pcd, @Query("pwd") String pwd, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // QQ登陆信息
    @GET("app/sso/qqinterLogOn")
    Observable<LcLoginInfo> getQQLogin(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("accessToken") String accessToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 微信
    @GET("app/sso/wechatLogOn")
    Observable<LcLoginInfo> getWxLogin(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("code") String code, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 获取微博登陆信息
    @GET("app/sso/weiboLogOn")
    Observable<LcLoginInfo> getWbLogin(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("weiboUID") String weiboUID, @Query("accessToken") String accessToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 绑定QQ信息
    @GET("app/sso/qqinterBind")
    Observable<LcPersonalInfo> getQQBind(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("accessToken") String accessToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 绑定微信信息
    @GET("app/sso/wechatBind")
    Observable<LcPersonalInfo> getWxBind(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("code") String code, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 绑定微博信息
    @GET("app/sso/weiboBind")
    Observable<LcPersonalInfo> getWbBind(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("weiboUID") String weiboUID, @Query("accessToken") String accessToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 解绑QQ信息
    @GET("app/sso/qqinterAnnul")
    Observable<LcPersonalInfo> getQQAccount(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 解绑微信信息
    @GET("app/sso/wechatAnnul")
    Observable<LcPersonalInfo> getWxAccount(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 解绑微博信息
    @GET("app/sso/weiboAnnul")
    Observable<LcPersonalInfo> getWbAccount(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 注销
    @GET("app/sso/userAnnul")
    Observable<LcPersonalInfo> getLogoutAccount(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("uID") int uID, @Query("token") String token, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("vCode") String vCode, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 还原注销
    @GET("app/sso/userRestore")
    Observable<LcPersonalInfo> getRestoreLogout(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("vCode") String vCode, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 发送短信验证码
    @GET("app/sso/getSMSCode")
    Observable<PhoneLoginInfo> getSMS(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("pNo") String pNo, @Query("dCode") String dCode, @Query("country") String country, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 运营商一键登陆
    @GET("app/sso/operatorLogOn")
    Observable<OneClickLoginInfo> getOperatorLogOn(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("accessToken") String accessToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 国家区号
    @GET("app/sso/getDailCode")
    Observable<CountryListInfo> getCountryList(@Query("consumerKey") String consumerKey);

    // 服务器上传token
    @POST("u/system/user_dtoken")
    Observable<ResultInfo> setDeviceToken(@Query("andoridDtoken") String andoridDtoken, @Query("uId") int uId);

    // 查询余额记录
    @GET("m/balance/get_log")
    Observable<IncomeRecordInfo> getIncomeRecord(@Query("token") String token, @Query("mId") long mId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("source") Integer source, @Query("arriveStatus") Integer arriveStatus);

    // 查询账户余额、冻结等
    @GET("m/balance/get")
    Observable<AccountCapitalInfo> getAccountCapital(@Query("token") String token, @Query("mId") long mId);

    // 查询历史缴纳保证金记录
    @GET("m/merchant/get_record")
    Observable<GetPayRecordInfo> getPayRecord(@Query("token") String token, @Query("mId") long mId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 修改店铺名称
    @PUT("m/store/alter_store")
    Observable<ResultInfo> setShopName(@Query("token") String token, @Query("storeId") long storeId, @Query("storeName") String storeName);

    // 修改店铺介绍
    @POST("m/store/change_profile")
    Observable<ResultInfo> setShopProfile(@Query("token") String token, @Query("storeId") long storeId, @Query("storeProfile") String storeProfile);

    // 修改店铺内容
    @POST("m/store/change_content")
    Observable<ResultInfo> setContent(@Query("token") String token, @Query("storeId") long storeId, @Query("content") String content);

    // 修改店铺证件图片
    @Multipart
    @POST("m/store/alter_cards")
    Observable<ModifyCardInfo> setShopCards(@Query("token") String token, @Query("storeId") long storeId, @Part List<MultipartBody.Part> images, @Query("old") String old);

    // 开通直播
    @Multipart
    @POST("store_video/get_storeLive")
    Observable<CreateBroadcastInfo> setCreateBroadcast(@Query("token") String token, @Query("storeId") long storeId, @Query("code") String code, @Query("createTime") String createTime, @Part MultipartBody.Part video, @Query("liveTitle") String liveTitle, @Query("vcId") int vcId);

    // 修改直播
    @Multipart
    @POST("store_video/amend_video")
    Observable<CreateBroadcastInfo> setBroadcast(@Query("token") String token, @Query("storeId") long storeId, @Query("code") String code, @Query("createTime") String createTime, @Part MultipartBody.Part video, @Query("liveTitle") String liveTitle, @Query("vcId") int vcId, @Query("svId") int svId);

    // 创建直播聊天室
    @POST("wangyi_IM/wangyi_im")
    Observable<GetRoomInfo> createRoom(@Query("broadcasturl") String broadcasturl, @Query("creator") String creator, @Query("name") String name, @Query("svId") int svId);

    // 上传店铺头像
    @Multipart
    @POST("m/store/img_store")
    Observable<ShopHeadInfo> setShopHead(@Query("token") String token, @Query("storeId") long storeId, @Part MultipartBody.Part image);

    // 商家正在等待验证审核
    @Multipart
    @POST("m/merchant/table_pic")
    Observable<GetCodeInfo> getTablePic(@Query("token") String token, @Query("mId") long mId, @Query("remark") String remark, @Part MultipartBody.Part image);

    // 装修店铺
    @Multipart
    @POST("m/store/decorating_store")
    Observable<GetCodeInfo> decoratingStore(@Query("token") String token, @Query("storeId") long storeId, @Query("storeName") String storeName, @Query("storeProfile") String storeProfile, @Part MultipartBody.Part image);

    // 提交资料进行审核
    @POST("m/store/store_new")
    Observable<GetCodeInfo> goToShop(@Query("token") String token, @Query("storeId") long storeId);

    // 关注店铺
    @POST("u/follow/uFollow")
    Observable<ResultInfo> setFollow(@Query("storeName") String storeName, @Query("fProfilePicture") String fProfilePicture, @Query("fUid") String fUid, @Query("storeId") String storeId, @Query("svId") int svId);

    // 微信充值
    @POST("mch/order/wxHaima")
    Observable<WxPayInfo> setWxPay(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("orderNumber") String orderNumber, @Query("cashRmb") int cashRmb, @Query("mchID") String mchID, @Query("mchToken") String mchToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 支付宝充值
    @POST("mch/order/aliHaima")
    Observable<OrderPayInfo> setAliPay(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("orderNumber") String orderNumber, @Query("cashRmb") int cashRmb, @Query("mchID") String mchID, @Query("mchToken") String mchToken, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 微信充值
    @POST("app/order/wxHaima")
    Observable<WxPayInfo> setBuyerWxPay(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("orderNumber") String orderNumber, @Query("cashRmb") int cashRmb, @Query("uID") int uID, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 支付宝充值
    @POST("app/order/aliHaima")
    Observable<OrderPayInfo> setBuyerAliPay(@Query("consumerKey") String consumerKey, @Query("timestamp") long timestamp, @Query("sign") String sign, @Query("orderNumber") String orderNumber, @Query("cashRmb") int cashRmb, @Query("uID") int uID, @Query("token") String token, @Query("mType") String mType, @Query("PACKINGCHANNEL") String PACKINGCHANNEL, @Query("imei") String imei, @Query("androidID") String androidID);

    // 发送点赞
    @POST("user_video/get_smallHeart")
    Observable<ResultInfo> setHeart(@Query("number") int number, @Query("storeId") String storeId, @Query("svId") int svId);

    // 商家直播间商品列表
    @GET("store_video/get_productVideo")
    Observable<ShopCommodityInfo> getBroadcastCommodity(@Query("token") String token, @Query("storeId") long storeId);

    // 直播间购买列表
    @GET("user_video/user_videoProduct")
    Observable<BroadcastCommodityInfo> getAudienceProduct(@Query("token") String token, @Query("userId") int userId, @Query("svId") int svId);

    // 观众进入直播间获取店铺信息
    @GET("user_video/push_Uservideo")
    Observable<BroadShopInfo> getBroadShop(@Query("token") String token, @Query("andoridToken") String andoridToken, @Query("userId") String userId, @Query("storeId") String storeId, @Query("svId") String svId);

    // 关闭直播
    @DELETE("store_video/close_live")
    Observable<BroadcastTypeInfo> closeBroadcast(@Query("token") String token, @Query("storeId") long storeId, @Query("svId") int svId, @Query("cId") String cId);

    // 上传停止直播信息
    @GET("store_video/closeTime")
    Observable<StopBroadcastInfo> stopBroadcast(@Query("token") String token, @Query("createTime") long createTime, @Query("endTime") long endTime, @Query("svId") long svId, @Query("viewsNumber") int viewsNumber);

    // 商家获取直播商品
    @GET("store_video/get_videoProduct")
    Observable<BroadcastCommodityInfo> getBroadcastCommodityList(@Query("token") String token, @Query("storeId") long storeId, @Query("svId") int svId);

    // 直播管理选择
    @GET("store_video/get_listVideo")
    Observable<BroadcastManageInfo> getBroadcastList(@Query("token") String token, @Query("storeId") long storeId);

    // 添加直播商品到服务器
    @POST("store_video/set_videoProduct")
    Observable<AddCommodityInfo> addBroadcastCommodity(@Query("token") String token, @Query("storeId") long storeId, @Query("svId") int svId, @Query("oldVpId") String oldVpId, @Query("proId") String proId);

    // 直播间商品凸起数据
    @GET("store_video/get_topProduct")
    Observable<BroadcastCommodityTopInfo> getBroadcastCommodityTop(@Query("token") String token, @Query("storeId") long storeId, @Query("vpId") int vpId, @Query("productId") int productId);

    // 获取直播分类
    @GET("store_video/get_videoCategory")
    Observable<BroadcastTypeInfo> getBroadcastType(@Query("type") int type);

    // 搜索直播商品
    @GET("store_video/get_liveProduct")
    Observable<ShopCommodityInfo> searchCommodity(@Query("token") String token, @Query("storeId") long storeId, @Query("preName") String preName);

    // 直播间商品搜索
    @GET("store_video/get_liveList")
    Observable<BroadcastCommodityTopInfo> searchLiveCommodity(@Query("token") String token, @Query("storeId") long storeId, @Query("proName") String proName, @Query("svId") int svId);
}
