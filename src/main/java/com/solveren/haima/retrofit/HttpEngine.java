/*
 * Static facade over the app's HTTP calls. Each public method asks one of four shared MovieService
 * proxies for an Observable of a response type, then passes it with the caller's Observer to
 * setSubscribe. The proxies are created once, when the class is first used, and each comes from a
 * different manager class. So the same interface can reach different endpoints depending on which
 * field a wrapper calls. setSubscribe is the only place where threading is decided: work runs off
 * the main thread, and results, completion or errors reach the Observer on the Android main
 * thread. The wrappers return nothing and share no mutable state, so the Observer is the only way
 * a result gets back.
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so callers use the class name directly and an instance would carry no
 * state of its own.
 */
public class HttpEngine {

    /**
     * Field initialisers run during class initialisation, so all four proxies are built on the
     * first use of any wrapper. If a getInstance or create call throws there, class initialisation
     * fails, and every later use of HttpEngine fails as well. This is the only manager that is
     * given a base address as an argument here; the other three take none. Most wrappers below go
     * through this field.
     */
    private static final MovieService movieService = RetrofitServiceManager.getInstance("https://api.app.example/").create(MovieService.class);
    /**
     * Used by the one-click, SMS, password and third-party login wrappers, the profile-edit and
     * account-binding wrappers, account logout and restore, getCountryList and setCheckCode.
     * getLoginData does not use it; it goes through movieService.
     */
    private static final MovieService loginService = LogInServiceManager.getInstance().create(MovieService.class);
    /**
     * setHeadIcon is the only wrapper that uses this proxy.
     */
    private static final MovieService picService = PicServiceManager.getInstance().create(MovieService.class);
    /**
     * Used by exactly four wrappers: setAliPay, setWxPay, setBuyerAliPay and setBuyerWxPay.
     */
    private static final MovieService payService = PayServiceManager.getInstance().create(MovieService.class);


    /**
     * This overload is picked when a String is supplied. It calls getNewsWithRxJava rather than a
     * getKeyWord service method and yields SearchListInfo. The parameter named observable is the
     * receiving Observer.
     */
    public static void getKeyWord(String name, Observer<SearchListInfo> observable) {
        Observable<SearchListInfo> observable1 = movieService.getNewsWithRxJava(name);
        setSubscribe(observable1, observable);
    }

    /**
     * This overload takes no arguments and yields SearchMsgInfo, a different response type from
     * the String overload above, so the Observer's type decides which overload compiles.
     */
    public static void getKeyWord(Observer<SearchMsgInfo> observable) {
        Observable<SearchMsgInfo> observable1 = movieService.getKeyWord();
        setSubscribe(observable1, observable);
    }

    /**
     * Sends no authorization value, like getShowList, getCountry, getCity and getRegion.
     */
    public static void getHotList(Observer<GetHotListInfo> observable) {
        Observable<GetHotListInfo> observable1 = movieService.getHotList();
        setSubscribe(observable1, observable);
    }

    /**
     * The part list is forwarded unchanged, so part names, content types and order are all set by
     * the caller when it builds each MultipartBody.Part.
     */
    public static void sendImageList(List<MultipartBody.Part> requestBody, Observer<ImageListInfo> observable) {
        Observable<ImageListInfo> observable1 = movieService.sendImageList(requestBody);
        setSubscribe(observable1, observable);
    }

    /**
     * The arguments reach the service in the same order as they appear here; the paging values are
     * passed without any range check.
     */
    public static void getMyOrderInfo(String authorization, int orderStatus, int pageSize, int pageNumber, Observer<MyOrderInfo> observer) {
        Observable<MyOrderInfo> observable1 = movieService.getMyOrderInfo(authorization, orderStatus, pageSize, pageNumber);
        setSubscribe(observable1, observer);
    }

    /**
     * userId, type and page are plain ints, so none of them can be left unset; every request
     * carries all three.
     */
    public static void getMyBrowseInfo(String authorization, int userId, int type, int page, Observer<MyBrowseInfo> observer) {
        Observable<MyBrowseInfo> observable1 = movieService.getMyBrowseInfo(authorization, userId, type, page);
        setSubscribe(observable1, observer);
    }

    /**
     * orderStatus is a long here, while getMyOrderInfo uses an int. There is also no page-number
     * argument, only a page size.
     */
    public static void getMyShopOrderInfo(String authorization, long orderStatus, int pageSize, Observer<MyShopOrderInfo> observer) {
        Observable<MyShopOrderInfo> observable1 = movieService.getMyShopOrderInfo(authorization, orderStatus, pageSize);
        setSubscribe(observable1, observer);
    }

    /**
     * The new price travels as a String, so its formatting, such as decimal places, is whatever
     * the caller produces.
     */
    public static void setChangePriceInfo(String authorization, String orderId, String orderPrice, Observer<ChangePriceInfo> observer) {
        Observable<ChangePriceInfo> observable1 = movieService.setChangePriceInfo(authorization, orderId, orderPrice);
        setSubscribe(observable1, observer);
    }

    /**
     * Seven query values are forwarded positionally in the order page, size, show, listed, offset,
     * name. Swapping the int arguments would still compile, so the order must match the service
     * declaration.
     */
    public static void getSellerCommodityListInfo(String authorization, int page, int size, int show, boolean listed, long offset,
                                                  String name, Observer<SellerCommodityListInfo> observer) {
        Observable<SellerCommodityListInfo> observable1 = movieService.getSellerCommodityListInfo(authorization, page, size, show, listed, offset, name);
        setSubscribe(observable1, observer);
    }

    /**
     * Returns the same SellerCommodityListInfo type as the listing call above, so one Observer
     * type can serve both the listing and the search.
     */
    public static void getSearchCommodityInfo(String authorization, String keyword, long page, Observer<SellerCommodityListInfo> observer) {
        Observable<SellerCommodityListInfo> observable1 = movieService.getSearchCommodityInfo(authorization, keyword, page);
        setSubscribe(observable1, observer);
    }

    /**
     * disable is a long while type is an int, so the two numeric filters are not interchangeable
     * at call sites.
     */
    public static void getShopCouponListInfo(String authorization, int page, int size, int type, long disable, Observer<ShopCouponListInfo> observer) {
        Observable<ShopCouponListInfo> observable1 = movieService.getShopCouponListInfo(authorization, page, size, type, disable);
        setSubscribe(observable1, observer);
    }

    /**
     * Goes through movieService, not loginService, even though it returns login data; its base
     * address therefore follows RetrofitServiceManager.
     */
    public static void getLoginData(String authorization, int userId, Observer<SystemLoginInfo> observer) {
        Observable<SystemLoginInfo> observable1 = movieService.getLoginData(authorization, userId);
        setSubscribe(observable1, observer);
    }

    /**
     * Has no authorization argument; only the page and size are sent.
     */
    public static void getShowList(int page, int size, Observer<RecommendInfo> observer) {
        Observable<RecommendInfo> observable1 = movieService.getShowList(page, size);
        setSubscribe(observable1, observer);
    }

    /**
     * Results arrive as a ResultInfo, the shared reply type that many of the write operations in
     * this class also use.
     */
    public static void setCouponDraw(String authorization, int userId, int id, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable1 = movieService.setCouponDraw(authorization, userId, id);
        setSubscribe(observable1, observer);
    }

    /**
     * The service takes shopId before roomId, so this wrapper swaps them. For example,
     * getBroadShop(auth, "r1", "s9", u, i, obs) reaches the service as (auth, "s9", "r1", u, i).
     * Callers must pass roomId first here.
     */
    public static void getBroadShop(String authorization, String roomId, String shopId, String userId, String id, Observer<BroadShopInfo> observer) {
        Observable<BroadShopInfo> observable1 = movieService.getBroadShop(authorization, shopId, roomId, userId, id);
        setSubscribe(observable1, observer);
    }

    /**
     * Paging for audience products uses pageNum and pageSize, with the number before the size.
     */
    public static void getAudienceProduct(String authorization, int pageNum, int pageSize, Observer<BroadcastCommodityInfo> observer) {
        Observable<BroadcastCommodityInfo> observable1 = movieService.getAudienceProduct(authorization, pageNum, pageSize);
        setSubscribe(observable1, observer);
    }

    /**
     * status is forwarded as an int; what each value means is decided by the service.
     */
    public static void setFollow(String authorization, String appAuthId, String appChannelNo, String id, int status, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable1 = movieService.setFollow(authorization, appAuthId, appChannelNo, id, status);
        setSubscribe(observable1, observer);
    }

    /**
     * Sends only the user id, target id and status, with no authorization value, unlike setFollow
     * above.
     */
    public static void setHeart(int appUserId, String id, int status, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable1 = movieService.setHeart(appUserId, id, status);
        setSubscribe(observable1, observer);
    }

    /**
     * The language code is forwarded as a String, untouched.
     */
    public static void getLanguage(String authorization, String language, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable1 = movieService.getLanguage(authorization, language);
        setSubscribe(observable1, observer);
    }

    /**
     * Takes only the address and returns GetCodeInfo, the same response type as emailCheck and
     * codeCheck.
     */
    public static void getEmailCode(String email, Observer<GetCodeInfo> observable) {
        Observable<GetCodeInfo> observable1 = movieService.getEmailCode(email);
        setSubscribe(observable1, observable);
    }

    /**
     * Sends the address together with the code the user entered; the reply shape is GetCodeInfo,
     * as for getEmailCode.
     */
    public static void emailCheck(String email, String code, Observer<GetCodeInfo> observable) {
        Observable<GetCodeInfo> observable1 = movieService.emailCheck(email, code);
        setSubscribe(observable1, observable);
    }

    /**
     * No authorization value is sent. appRegId goes with the code, so the login can be tied to
     * that registration id.
     */
    public static void codeLogin(String emailPhone, String validateCode, String appRegId, Observer<ValidateCodeInfo> observable) {
        Observable<ValidateCodeInfo> observable1 = movieService.codeLogin(emailPhone, validateCode, appRegId);
        setSubscribe(observable1, observable);
    }

    /**
     * authorization is the fourth parameter here, but the service receives it first: pwdLogin(e,
     * p, r, a, obs) becomes service.pwdLogin(a, e, p, r).
     */
    public static void pwdLogin(String emailPhone, String password, String appRegId, String authorization, Observer<ValidateCodeInfo> observable) {
        Observable<ValidateCodeInfo> observable1 = movieService.pwdLogin(authorization, emailPhone, password, appRegId);
        setSubscribe(observable1, observable);
    }

    /**
     * Same arguments as codeLogin but the reply is GetCodeInfo, so it reports only a check result,
     * not a login payload.
     */
    public static void codeCheck(String email, String validateCode, String appRegId, Observer<GetCodeInfo> observable) {
        Observable<GetCodeInfo> observable1 = movieService.codeCheck(email, validateCode, appRegId);
        setSubscribe(observable1, observable);
    }

    /**
     * Sends the new password and the validation code together in one request; no authorization
     * value is needed.
     */
    public static void findPwd(String emailPhone, String pwd, String validateCode, Observer<ValidateCodeInfo> observable) {
        Observable<ValidateCodeInfo> observable1 = movieService.findPwd(emailPhone, pwd, validateCode);
        setSubscribe(observable1, observable);
    }

    /**
     * Both password and repeatPassword are forwarded. This wrapper does not compare them, so any
     * match check happens on the server or in the caller.
     */
    public static void sellerRegister(int appUserId, String emailPhone, String validateCode, String password, String repeatPassword, String dealer, Observer<ValidateCodeInfo> observable) {
        Observable<ValidateCodeInfo> observable1 = movieService.sellerRegister(appUserId, emailPhone, validateCode, password, repeatPassword, dealer);
        setSubscribe(observable1, observable);
    }

    /**
     * Eighteen values plus the file parts are passed positionally. Many adjacent parameters are
     * Strings or ints, so a swapped pair still compiles; the order must track the service
     * declaration exactly.
     */
    public static void postAuthentication(String authorization, long userId, String realName, String certNo, String depositBank, String bankCardNo,
                                          String bankReservedMobile, int businessAge, int businessPeriod, int personNum, long shopId, long auditId,
                                          int categoryId, String categoryName, String cityId, String cityName, String storeAddress, List<MultipartBody.Part> parts, Observer<GetCodeInfo> observer) {
        // The arguments keep the wrapper's own order, with parts last, so this call is a direct
        // one-to-one pass-through.
        Observable<GetCodeInfo> observable = movieService.postAuthentication(authorization, userId, realName, certNo, depositBank, bankCardNo, bankReservedMobile, businessAge, businessPeriod, personNum, shopId, auditId, categoryId, categoryName, cityId, cityName, storeAddress, parts);
        setSubscribe(observable, observer);
    }

    /**
     * Takes a list of parts with no other form fields besides the user id.
     */
    public static void postTrade(String authorization, long userId, List<MultipartBody.Part> parts, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.postTrade(authorization, userId, parts);
        setSubscribe(observable, observer);
    }

    /**
     * Returns ExamineInfo, the same type as getChecking, which takes identical arguments but calls
     * a different service method.
     */
    public static void getExamine(String authorization, long userId, Observer<ExamineInfo> observer) {
        Observable<ExamineInfo> observable = movieService.getExamine(authorization, userId);
        setSubscribe(observable, observer);
    }

    /**
     * Only the shop id is sent along with authorization.
     */
    public static void setShopTask(String authorization, long shopId, Observer<ShopTaskInfo> observer) {
        Observable<ShopTaskInfo> observable = movieService.setShopTask(authorization, shopId);
        setSubscribe(observable, observer);
    }

    /**
     * The new password is sent as plain text in the call arguments; any hashing would have to
     * happen in the service layer.
     */
    public static void addTradPsw(String authorization, long userId, String newPsw, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.addTradPsw(authorization, userId, newPsw);
        setSubscribe(observable, observer);
    }

    /**
     * A no-argument overload returning BankCardInfo. The overload at getBankCard(String, long,
     * ...) returns BankCardListInfo instead, so the Observer type selects between them.
     */
    public static void getBankCard(Observer<BankCardInfo> observer) {
        Observable<BankCardInfo> observable = movieService.getBankCard();
        setSubscribe(observable, observer);
    }

    /**
     * Eight String values follow shopId in a fixed order. Because they share a type, a misordered
     * call compiles silently.
     */
    public static void bindBankCard(String authorization, long shopId, String bankCode, String bankNum, String cardholder, String idCode, String phone,
                                    String provinceCode, String cityCode, String subbranch, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.bindBankCard(authorization, shopId, bankCode, bankNum, cardholder, idCode, phone, provinceCode, cityCode, subbranch);
        setSubscribe(observable, observer);
    }

    /**
     * Returns GetSecurityInfo, which getDepositBargain also uses.
     */
    public static void getSecurity(String authorization, long userId, Observer<GetSecurityInfo> observer) {
        Observable<GetSecurityInfo> observable = movieService.getSecurity(authorization, userId);
        setSubscribe(observable, observer);
    }

    /**
     * Paging here is pageNum before pageSize, keyed by shop rather than user.
     */
    public static void getPayRecord(String authorization, long shopId, int pageNum, int pageSize, Observer<GetPayRecordInfo> observer) {
        Observable<GetPayRecordInfo> observable = movieService.getPayRecord(authorization, shopId, pageNum, pageSize);
        setSubscribe(observable, observer);
    }

    /**
     * Shares the GetSecurityInfo reply type with getSecurity but is keyed by shopId instead of
     * userId.
     */
    public static void getDepositBargain(String authorization, long shopId, Observer<GetSecurityInfo> observer) {
        Observable<GetSecurityInfo> observable = movieService.getDepositBargain(authorization, shopId);
        setSubscribe(observable, observer);
    }

    /**
     * Takes a single part rather than a list, together with a bargain number sent as a String.
     */
    public static void getTablePic(String authorization, long shopId, String bargainNo, MultipartBody.Part depositBargain, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.getTablePic(authorization, shopId, bargainNo, depositBargain);
        setSubscribe(observable, observer);
    }

    /**
     * wxpay is an int flag forwarded unchanged; the reply carries GetPayIDInfo.
     */
    public static void getPayIDInfo(String authorization, long shopId, String id, int wxpay, Observer<GetPayIDInfo> observer) {
        Observable<GetPayIDInfo> observable = movieService.getPayIDInfo(authorization, shopId, id, wxpay);
        setSubscribe(observable, observer);
    }

    /**
     * brandName is a multipart Part, not a String, so it carries file content, while the store
     * name and introduction are plain Strings.
     */
    public static void decoratingStore(String authorization, long shopId, String storeName, String storeIntroduction, MultipartBody.Part brandName,
                                       Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.decoratingStore(authorization, shopId, storeName, storeIntroduction, brandName);
        setSubscribe(observable, observer);
    }

    /**
     * Same arguments and reply type as getExamine, but a different service method.
     */
    public static void getChecking(String authorization, long userId, Observer<ExamineInfo> observer) {
        Observable<ExamineInfo> observable = movieService.getChecking(authorization, userId);
        setSubscribe(observable, observer);
    }



    /**
     * Sends only the shop id with authorization and gets back GetCodeInfo.
     */
    public static void goToShop(String authorization, long shopId, Observer<GetCodeInfo> observer) {
        Observable<GetCodeInfo> observable = movieService.goToShop(authorization, shopId);
        setSubscribe(observable, observer);
    }

    /**
     * The capitalised method name mirrors the service method it calls.
     */
    public static void SellerHome(String authorization, long shopId, Observer<SellerHomeInfo> observer) {
        Observable<SellerHomeInfo> observable = movieService.SellerHome(authorization, shopId);
        setSubscribe(observable, observer);
    }

    /**
     * Uploads one part and receives ShopHeadInfo, unlike setHeadIcon, which goes through
     * picService.
     */
    public static void setShopHead(String authorization, long shopId, MultipartBody.Part parts, Observer<ShopHeadInfo> observer) {
        Observable<ShopHeadInfo> observable = movieService.setShopHead(authorization, shopId, parts);
        setSubscribe(observable, observer);
    }

    /**
     * type comes after the part list in both this wrapper and the service call, so the argument
     * order is unchanged.
     */
    public static void setShopCards(String authorization, long shopId, List<MultipartBody.Part> parts, String type,
                                    Observer<ModifyCardInfo> observer) {
        Observable<ModifyCardInfo> observable = movieService.setShopCards(authorization, shopId, parts, type);
        setSubscribe(observable, observer);
    }

    /**
     * id is a long, while deleteAuth and similar calls take an int id.
     */
    public static void setShopName(String authorization, long id, String name, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.setShopName(authorization, id, name);
        setSubscribe(observable, observer);
    }

    /**
     * Follows the same pattern as setShopName, with the introduction text in place of the name.
     */
    public static void setShopProfile(String authorization, long id, String introduction, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.setShopProfile(authorization, id, introduction);
        setSubscribe(observable, observer);
    }

    /**
     * The phone number to change is passed as a String named customerServiceCall.
     */
    public static void setContent(String authorization, long id, String customerServiceCall, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.setContent(authorization, id, customerServiceCall);
        setSubscribe(observable, observer);
    }

    /**
     * Carries three verification values, appValidateToken, mobileValidateCode and validateCode,
     * besides authorization; all are forwarded in the same order.
     */
    public static void setShopPhone(String authorization, String appValidateToken, long id, String emailPhone, String mobileValidateCode, String validateCode,
                                    Observer<ValidateCodeInfo> observer) {
        Observable<ValidateCodeInfo> observable = movieService.setShopPhone(authorization, appValidateToken, id, emailPhone, mobileValidateCode, validateCode);
        setSubscribe(observable, observer);
    }

    /**
     * Same shape as setShopPhone, except the last String is the new password instead of a second
     * validation code.
     */
    public static void setShopPwd(String authorization, String appValidateToken, long id, String emailPhone, String mobileValidateCode, String password,
                                  Observer<ValidateCodeInfo> observer) {
        Observable<ValidateCodeInfo> observable = movieService.setShopPwd(authorization, appValidateToken, id, emailPhone, mobileValidateCode, password);
        setSubscribe(observable, observer);
    }

    /**
     * id is a boxed Integer, so callers can pass null, for instance when no existing address is
     * meant. How null is encoded depends on the service declaration. Both address and address1 are
     * sent.
     */
    public static void addGoAddress(String authorization, long shopId, String consigneeName, String consigneeMobile, String provinceCode, String cityCode,
                                    String districtCode, String address, String postalCode, String consigneeComments, String address1, Integer id, Observer<ResultInfo> observer) {
        // Arguments are passed in the wrapper's own order, with id last.
        Observable<ResultInfo> observable = movieService.addGoAddress(authorization, shopId, consigneeName, consigneeMobile, provinceCode, cityCode, districtCode,
                address, postalCode, consigneeComments, address1, id);
        setSubscribe(observable, observer);
    }

    /**
     * Lists addresses by shop and returns an adapter bean type rather than a DataInfo class.
     */
    public static void getAddressList(String authorization, long shopId, Observer<MyAddressBean> observer) {
        Observable<MyAddressBean> observable = movieService.getAddressList(authorization, shopId);
        setSubscribe(observable, observer);
    }

    /**
     * Only the address id is sent; it is a boxed Integer, as in addGoAddress.
     */
    public static void deleteAddress(String authorization, Integer id, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.deleteAddress(authorization, id);
        setSubscribe(observable, observer);
    }

    /**
     * The default flag here is an int, appSetDefault, whereas defaultAddress and defaultAuth use a
     * boolean.
     */
    public static void setDefaultAddress(String authorization, long shopId, Integer id, int appSetDefault, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.setDefaultAddress(authorization, shopId, id, appSetDefault);
        setSubscribe(observable, observer);
    }

    /**
     * Fetches capital data by user id; AddBankCard returns the same AccountCapitalInfo type.
     */
    public static void getAccountCapital(String authorization, long userId, Observer<AccountCapitalInfo> observer) {
        Observable<AccountCapitalInfo> observable = movieService.getAccountCapital(authorization, userId);
        setSubscribe(observable, observer);
    }
    /**
     * amount is a String, so the caller controls its decimal formatting before it is sent.
     */
    public static void setCashConfirm(String authorization, long userId, String amount, Observer<CashConfirmInfo> observer) {
        Observable<CashConfirmInfo> observable = movieService.setCashConfirm(authorization, userId, amount);
        setSubscribe(observable, observer);
    }

    /**
     * The amount and bank details are all Strings, except storeId, which is a long in seventh
     * position.
     */
    public static void setCash(String authorization, String amount, String applicationBankNumber,
            String bank, String storeIDCardNumber, String macCode, long storeId, String applicationUserName, Observer<ResultInfo> observer) {
        // The argument order is identical to the wrapper's, which makes this a straight
        // pass-through.
        Observable<ResultInfo> observable = movieService.setCash(authorization, amount, applicationBankNumber, bank, storeIDCardNumber,
            macCode, storeId, applicationUserName);
        setSubscribe(observable, observer);
    }

    /**
     * Returns AccountCapitalInfo rather than a card type; macCode is the only value sent besides
     * authorization.
     */
    public static void AddBankCard(String authorization, String macCode, Observer<AccountCapitalInfo> observer) {
        Observable<AccountCapitalInfo> observable = movieService.AddBankCard(authorization, macCode);
        setSubscribe(observable, observer);
    }

    /**
     * id is an int and storeId a long. Both go out with macCode in the same order as they are
     * given here.
     */
    public static void deleteBank(String authorization, int id, long storeId, String macCode, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.deleteBank(authorization, id, storeId, macCode);
        setSubscribe(observable, observer);
    }

    /**
     * This overload needs authorization and a store id and yields BankCardListInfo. The
     * no-argument overload yields BankCardInfo.
     */
    public static void getBankCard(String authorization, long storeId, Observer<BankCardListInfo> observer) {
        Observable<BankCardListInfo> observable = movieService.getBankCard(authorization, storeId);
        setSubscribe(observable, observer);
    }

    /**
     * txStatus and txType are boxed Integers, so either filter can be passed as null.
     */
    public static void getIncomeRecord(String authorization, long shopId, int pageNum, int pageSize, Integer txStatus, Integer txType, Observer<IncomeRecordInfo> observer) {
        Observable<IncomeRecordInfo> observable = movieService.getIncomeRecord(authorization, shopId, pageNum, pageSize, txStatus, txType);
        setSubscribe(observable, observer);
    }

    /**
     * Has no authorization argument and uses movieService. getCountryList, by contrast, needs
     * authorization and goes through loginService.
     */
    public static void getCountry(Observer<GetCountryInfo> observer){
        Observable<GetCountryInfo> observable = movieService.getCountry();
        setSubscribe(observable, observer);
    }

    /**
     * Returns GetCityInfo, the same type as getCity, getRegion and getNameState, so one Observer
     * type can serve every level.
     */
    public static void getAllState(String authorization, Observer<GetCityInfo> observer){
        Observable<GetCityInfo> observable = movieService.getAllState(authorization);
        setSubscribe(observable, observer);
    }

    /**
     * Takes only streamNo, with no authorization value; the value is passed straight through.
     */
    public static void getCity(String streamNo, Observer<GetCityInfo> observer){
        Observable<GetCityInfo> observable = movieService.getCity(streamNo);
        setSubscribe(observable, observer);
    }

    /**
     * Same shape as getCity but calls the region service method.
     */
    public static void getRegion(String streamNo, Observer<GetCityInfo> observer){
        Observable<GetCityInfo> observable = movieService.getRegion(streamNo);
        setSubscribe(observable, observer);
    }

    /**
     * Same argument and reply type as getAllState, but a different service method.
     */
    public static void getNameState(String authorization, Observer<GetCityInfo> observer){
        Observable<GetCityInfo> observable = movieService.getNameState(authorization);
        setSubscribe(observable, observer);
    }



    /**
     * groupCode is boxed, so null can be passed; the reply is BroadcastTypeInfo.
     */
    public static void getBroadcastType(Integer groupCode, Observer<BroadcastTypeInfo> observer){
        Observable<BroadcastTypeInfo> observable = movieService.getBroadcastType(groupCode);
        setSubscribe(observable, observer);
    }

    /**
     * streamCover is sent as a String alongside a separate file Part, and classRefNo is a boxed
     * Integer.
     */
    public static void setCreateBroadcast(String authorization, long storeId, String streamTitle, String streamCover, MultipartBody.Part files,
                                          String streamProfile, Integer classRefNo, Observer<CreateBroadcastInfo> observer){
        Observable<CreateBroadcastInfo> observable = movieService.setCreateBroadcast(authorization, storeId, streamTitle, streamCover, files,
                streamProfile, classRefNo);
        setSubscribe(observable, observer);
    }

    /**
     * Same as setCreateBroadcast plus a boxed showMoney value. Both return CreateBroadcastInfo but
     * call different service methods.
     */
    public static void setBroadcast(String authorization, long storeId, String streamTitle, String streamCover, MultipartBody.Part files,
                                          String streamProfile, Integer classRefNo, Integer showMoney, Observer<CreateBroadcastInfo> observer){
        Observable<CreateBroadcastInfo> observable = movieService.setBroadcast(authorization, storeId, streamTitle, streamCover, files,
                streamProfile, classRefNo, showMoney);
        setSubscribe(observable, observer);
    }

    /**
     * The store id is named store_Id here but is passed in the same position as in the other store
     * calls.
     */
    public static void getBroadcastList(String authorization, long store_Id, Observer<BroadcastManageInfo> observer){
        Observable<BroadcastManageInfo> observable = movieService.getBroadcastList(authorization, store_Id);
        setSubscribe(observable, observer);
    }

    /**
     * Returns BroadcastTypeInfo, the same type as getBroadcastType; status is boxed and can be
     * null.
     */
    public static void closeBroadcast(String authorization, long streamId, Integer status, String macCode, Observer<BroadcastTypeInfo> observer){
        Observable<BroadcastTypeInfo> observable = movieService.closeBroadcast(authorization, streamId, status, macCode);
        setSubscribe(observable, observer);
    }

    /**
     * storeId is a boxed Integer here, while searchLiveCommodity takes a primitive int for the
     * same purpose.
     */
    public static void getBroadcastCommodityList(String authorization, long broadCastId, Integer storeId, Observer<BroadcastCommodityInfo> observer){
        Observable<BroadcastCommodityInfo> observable = movieService.getBroadcastCommodityList(authorization, broadCastId, storeId);
        setSubscribe(observable, observer);
    }

    /**
     * limit is boxed, so it can be omitted by passing null; the other values match
     * getBroadcastCommodityList.
     */
    public static void getBroadcastCommodityTop(String authorization, long broadCastId, Integer storeId, Integer limit, Observer<BroadcastCommodityTopInfo> observer){
        Observable<BroadcastCommodityTopInfo> observable = movieService.getBroadcastCommodityTop(authorization, broadCastId, storeId, limit);
        setSubscribe(observable, observer);
    }

    /**
     * Keyed by a long storeId and returning ShopCommodityInfo, the same type as searchCommodity.
     */
    public static void getBroadcastCommodity(String authorization, long storeId, Observer<ShopCommodityInfo> observer){
        Observable<ShopCommodityInfo> observable = movieService.getBroadcastCommodity(authorization, storeId);
        setSubscribe(observable, observer);
    }

    /**
     * The search name is added after storeId; the reply type matches getBroadcastCommodity.
     */
    public static void searchCommodity(String authorization, long storeId, String name, Observer<ShopCommodityInfo> observer){
        Observable<ShopCommodityInfo> observable = movieService.searchCommodity(authorization, storeId, name);
        setSubscribe(observable, observer);
    }

    /**
     * keyword comes before storeId here, and storeId is a primitive int, so it cannot be null.
     */
    public static void searchLiveCommodity(String authorization, long broadCastId, String keyword, int storeId, Observer<BroadcastCommodityTopInfo> observer){
        Observable<BroadcastCommodityTopInfo> observable = movieService.searchLiveCommodity(authorization, broadCastId, keyword, storeId);
        setSubscribe(observable, observer);
    }

    /**
     * amtDiscount and indexNum are Strings, so their numeric format is set by the caller.
     */
    public static void addBroadcastCommodity(String authorization, long broadCastId, int commodityId, String amtDiscount, String indexNum,
            Observer<AddCommodityInfo> observer) {
        Observable<AddCommodityInfo> observable = movieService.addBroadcastCommodity(authorization, broadCastId, commodityId, amtDiscount, indexNum);
        setSubscribe(observable, observer);
    }

    /**
     * Three long ids and an int liveStreamId are passed positionally. shopId, userId and storeId
     * share a type, so swapping them compiles.
     */
    public static void stopBroadcast(String authorization, long shopId, long userId, long storeId, int liveStreamId,
            Observer<StopBroadcastInfo> observer) {
        Observable<StopBroadcastInfo> observable = movieService.stopBroadcast(authorization, shopId, userId, storeId, liveStreamId);
        setSubscribe(observable, observer);
    }

    /**
     * room and pushUrl are Strings and liveCreateId is an int, all forwarded as given.
     */
    public static void createRoom(String authorization, String room, String pushUrl, int liveCreateId,
            Observer<GetRoomInfo> observer) {
        Observable<GetRoomInfo> observable = movieService.createRoom(authorization, room, pushUrl, liveCreateId);
        setSubscribe(observable, observer);
    }


    /**
     * Uses picService. The session value is a parameter named token in second position, not an
     * authorization value in first position as in most wrappers.
     */
    public static void setHeadIcon(int userId, String token, String type, String headName, MultipartBody.Part headPart,
                                   Observer<HeadIconInfo> observer) {
        Observable<HeadIconInfo> observable = picService.setHeadIcon(userId, token, type, headName, headPart);
        setSubscribe(observable, observer);
    }

    /**
     * The device description fields that follow userId recur in most loginService and payService
     * wrappers, always in the order mobileModel, mobileVer, mobileName, appVer, channel.
     */
    public static void getOperatorLogOn(String authorization, long userId, String phone, String mobileModel, String mobileVer,
                                        String mobileName, String appVer, String channel, Observer<OneClickLoginInfo> observer) {
        Observable<OneClickLoginInfo> observable = loginService.getOperatorLogOn(authorization, userId, phone, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * areaCode precedes mobile, and type precedes the device fields; all are Strings, so the order
     * must match the service.
     */
    public static void getSMS(String authorization, long userId, String areaCode, String mobile, String type, String mobileModel,
                              String mobileVer, String mobileName, String appVer, String channel, Observer<PhoneLoginInfo> observer) {
        Observable<PhoneLoginInfo> observable = loginService.getSMS(authorization, userId, areaCode, mobile, type, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * Same layout as getSMS, with smsCode in place of type; the reply is LcLoginInfo.
     */
    public static void getPhoneLogin(String authorization, long userId, String areaCode, String mobile, String smsCode, String mobileModel,
                                     String mobileVer, String mobileName, String appVer, String channel, Observer<LcLoginInfo> observer) {
        Observable<LcLoginInfo> observable = loginService.getPhoneLogin(authorization, userId, areaCode, mobile, smsCode, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * No areaCode here, unlike getPhoneLogin; only the mobile and password precede the device
     * fields.
     */
    public static void getPwdLogin(String authorization, long userId, String mobile, String password, String mobileModel,
                                     String mobileVer, String mobileName, String appVer, String channel, Observer<LcLoginInfo> observer) {
        Observable<LcLoginInfo> observable = loginService.getPwdLogin(authorization, userId, mobile, password, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * openId comes after the device fields, unlike getPwdLogin, where the credentials come first.
     */
    public static void getWxLogin(String authorization, long userId, String mobileModel, String mobileVer, String mobileName, String appVer,
                                  String channel, String openId, Observer<LcLoginInfo> observer) {
        Observable<LcLoginInfo> observable = loginService.getWxLogin(authorization, userId, mobileModel, mobileVer, mobileName, appVer, channel,
                openId);
        setSubscribe(observable, observer);
    }

    /**
     * Adds a type String before openId; otherwise it matches getWxLogin.
     */
    public static void getWbLogin(String authorization, long userId, String mobileModel, String mobileVer, String mobileName, String appVer,
                                  String channel, String type, String openId, Observer<LcLoginInfo> observer) {
        Observable<LcLoginInfo> observable = loginService.getWbLogin(authorization, userId, mobileModel, mobileVer, mobileName, appVer, channel, type,
                openId);
        setSubscribe(observable, observer);
    }

    /**
     * Same argument layout as getWxLogin but a different service method.
     */
    public static void getQQLogin(String authorization, long userId, String mobileModel, String mobileVer, String mobileName, String appVer,
                                        String channel, String openId, Observer<LcLoginInfo> observer) {
        Observable<LcLoginInfo> observable = loginService.getQQLogin(authorization, userId, mobileModel, mobileVer, mobileName, appVer, channel,
                openId);
        setSubscribe(observable, observer);
    }

    /**
     * Needs authorization and goes through loginService. getCountry, by contrast, uses
     * movieService and sends no authorization.
     */
    public static void getCountryList(String authorization, Observer<CountryListInfo> observer) {
        Observable<CountryListInfo> observable = loginService.getCountryList(authorization);
        setSubscribe(observable, observer);
    }

    /**
     * nickName and enterpriseId precede the device fields, and deviceToken is last before the
     * Observer.
     */
    public static void setUserName(String authorization, long userId, String nickName, int enterpriseId, String mobileModel,
                                   String mobileVer, String mobileName, String appVer, String channel, String deviceToken, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.setUserName(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken);
        setSubscribe(observable, observer);
    }

    /**
     * Identical parameter list to setUserName; only the service method called differs.
     */
    public static void setUserSign(String authorization, long userId, String nickName, int enterpriseId, String mobileModel,
                                   String mobileVer, String mobileName, String appVer, String channel, String deviceToken, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.setUserSign(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken);
        setSubscribe(observable, observer);
    }

    /**
     * Adds encodeId after enterpriseId and, unlike setUserName, carries no deviceToken.
     */
    public static void setUserSex(String authorization, long userId, String nickName, int enterpriseId, int encodeId, String mobileModel,
                                   String mobileVer, String mobileName, String appVer, String channel, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.setUserSex(authorization, userId, nickName, enterpriseId, encodeId, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * deviceToken, msg and deviceId follow channel in that order. setPwd uses the order
     * deviceToken, deviceId, msg, so the two calls are not interchangeable.
     */
    public static void setPhone(String authorization, long userId, String nickName, int enterpriseId, String mobileModel,
                                String mobileVer, String mobileName, String appVer, String channel, String deviceToken, String msg, String deviceId,
                                Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.setPhone(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken, msg, deviceId);
        setSubscribe(observable, observer);
    }

    /**
     * body and subject come right after userId; the reply is OrderPayInfo from payService.
     */
    public static void setAliPay(String authorization, long userId, String body, String subject, int enterpriseId, String mobileModel,
                                String mobileVer, String mobileName, String appVer, String channel, String deviceToken, Observer<OrderPayInfo> observer) {
        Observable<OrderPayInfo> observable = payService.setAliPay(authorization, userId, body, subject, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken);
        setSubscribe(observable, observer);
    }

    /**
     * platForm comes before body, and the reply is WxPayInfo rather than OrderPayInfo.
     */
    public static void setWxPay(String authorization, long userId, String platForm, String body, int enterpriseId, String mobileModel,
                                 String mobileVer, String mobileName, String appVer, String channel, String deviceToken, Observer<WxPayInfo> observer) {
        Observable<WxPayInfo> observable = payService.setWxPay(authorization, userId, platForm, body, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken);
        setSubscribe(observable, observer);
    }

    /**
     * Like setAliPay but with an int paymentMode after enterpriseId and no deviceToken.
     */
    public static void setBuyerAliPay(String authorization, long userId, String body, String subject, int enterpriseId, int paymentMode,
                                String mobileModel, String mobileVer, String mobileName, String appVer, String channel,
                                      Observer<OrderPayInfo> observer) {
        Observable<OrderPayInfo> observable = payService.setBuyerAliPay(authorization, userId, body, subject, enterpriseId, paymentMode,
                mobileModel, mobileVer, mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * Like setWxPay but with paymentMode after enterpriseId and no deviceToken.
     */
    public static void setBuyerWxPay(String authorization, long userId, String platForm, String body, int enterpriseId, int paymentMode,
                                String mobileModel, String mobileVer, String mobileName, String appVer, String channel,
                                      Observer<WxPayInfo> observer) {
        Observable<WxPayInfo> observable = payService.setBuyerWxPay(authorization, userId, platForm, body, enterpriseId, paymentMode,
                mobileModel, mobileVer, mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }


    /**
     * Thirteen Strings and ids are passed positionally. Note that deviceId comes before msg here,
     * the reverse of setPhone, and mobile is last.
     */
    public static void setPwd(String authorization, long userId, String nickName, int enterpriseId, String mobileModel,
                                String mobileVer, String mobileName, String appVer, String channel, String deviceToken, String deviceId, String msg,
                                  String mobile, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.setPwd(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken, deviceId, msg, mobile);
        setSubscribe(observable, observer);
    }

    /**
     * Same parameter list as getQQAccount and getWbAccount; only the service method differs.
     */
    public static void getWxAccount(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                              String mobileName, String appVer, String channel, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getWxAccount(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * Matches getWxAccount argument for argument.
     */
    public static void getQQAccount(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                              String mobileName, String appVer, String channel, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getQQAccount(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * Matches getWxAccount argument for argument.
     */
    public static void getWbAccount(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                              String mobileName, String appVer, String channel, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getWbAccount(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel);
        setSubscribe(observable, observer);
    }

    /**
     * Adds openId after channel to the account parameter list.
     */
    public static void getWxBind(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                                 String mobileName, String appVer, String channel, String openId, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getWxBind(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, openId);
        setSubscribe(observable, observer);
    }

    /**
     * Same layout as getWxBind.
     */
    public static void getQQBind(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                                 String mobileName, String appVer, String channel, String openId, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getQQBind(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, openId);
        setSubscribe(observable, observer);
    }

    /**
     * Like getWxBind with an extra type String before openId, mirroring getWbLogin.
     */
    public static void getWbBind(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                                 String mobileName, String appVer, String channel, String type, String openId, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getWbBind(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, type, openId);
        setSubscribe(observable, observer);
    }

    /**
     * cancelledReason and remark follow deviceToken and are both free-text Strings.
     */
    public static void getLogoutAccount(String authorization, long userId, String nickName, int enterpriseId, String mobileModel, String mobileVer,
                                 String mobileName, String appVer, String channel, String deviceToken,
                                 String cancelledReason, String remark, Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getLogoutAccount(authorization, userId, nickName, enterpriseId, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken, cancelledReason, remark);
        setSubscribe(observable, observer);
    }

    /**
     * mobile and sms follow userId; the reply type is LcPersonalInfo, as for the other account
     * calls.
     */
    public static void getRestoreLogout(String authorization, long userId, String mobile, String sms, String mobileModel, String mobileVer,
                                        String mobileName, String appVer, String channel, String deviceToken,
                                        Observer<LcPersonalInfo> observer) {
        Observable<LcPersonalInfo> observable = loginService.getRestoreLogout(authorization, userId, mobile, sms, mobileModel, mobileVer,
                mobileName, appVer, channel, deviceToken);
        setSubscribe(observable, observer);
    }

    /**
     * userId is an int here, while most loginService wrappers take a long.
     */
    public static void setCheckCode(String authorization, int userId, String codeType, Observer<LcAgreeInfo> observer){
        Observable<LcAgreeInfo> observable = loginService.setCheckCode(authorization, userId, codeType);
        setSubscribe(observable, observer);
    }


    /**
     * Keyed by a boxed Integer id rather than shopId, with a boolean setDefault last, unlike
     * addGoAddress.
     */
    public static void addGetAddress(String authorization, Integer id, String consigneeName, String consigneeMobile, String provinceCode, String cityCode,
                                    String districtCode, String address, String postalCode, String consigneeComments, String address1, boolean setDefault,
                                     Observer<ResultInfo> observer) {
        // The argument order matches the wrapper's, with setDefault last.
        Observable<ResultInfo> observable = movieService.addGetAddress(authorization, id, consigneeName, consigneeMobile, provinceCode, cityCode, districtCode,
                address, postalCode, consigneeComments, address1, setDefault);
        setSubscribe(observable, observer);
    }

    /**
     * Lists addresses by a boxed id and shares the MyAddressBean type with getAddressList.
     */
    public static void getAddressGetList(String authorization, Integer id, Observer<MyAddressBean> observer) {
        Observable<MyAddressBean> observable = movieService.getAddressGetList(authorization, id);
        setSubscribe(observable, observer);
    }

    /**
     * The counterpart of deleteAddress, calling a different service method with the same argument
     * shape.
     */
    public static void deleteGetAddress(String authorization, Integer id, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.deleteGetAddress(authorization, id);
        setSubscribe(observable, observer);
    }

    /**
     * Both id and appUserId are primitive ints, and setDefault is a boolean.
     */
    public static void defaultAddress(String authorization, int id, int appUserId, boolean setDefault, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.defaultAddress(authorization, id, appUserId, setDefault);
        setSubscribe(observable, observer);
    }

    /**
     * realName and cerNumber are Strings, followed by an int user id and the file parts; the reply
     * is NameAuthenticationInfo.
     */
    public static void addAuth(String authorization, String realName, String cerNumber, int appUserId, List<MultipartBody.Part> file,
                                  Observer<NameAuthenticationInfo> observer) {
        Observable<NameAuthenticationInfo> observable = movieService.addAuth(authorization, realName, cerNumber, appUserId, file);
        setSubscribe(observable, observer);
    }

    /**
     * Lists entries for an int user id as NameListInfo.
     */
    public static void getAuthList(String authorization, int userId, Observer<NameListInfo> observer) {
        Observable<NameListInfo> observable = movieService.getAuthList(authorization, userId);
        setSubscribe(observable, observer);
    }
    /**
     * id is a primitive int and cannot be null.
     */
    public static void deleteAuth(String authorization, int id, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.deleteAuth(authorization, id);
        setSubscribe(observable, observer);
    }

    /**
     * Same argument shape as defaultAddress: an int id, an int appUserId and a boolean flag.
     */
    public static void defaultAuth(String authorization, int id, int appUserId, boolean setDefault, Observer<ResultInfo> observer) {
        Observable<ResultInfo> observable = movieService.defaultAuth(authorization, id, appUserId, setDefault);
        setSubscribe(observable, observer);
    }

    /**
     * Only authorization and appUserId are sent; no token value is passed from this wrapper.
     */
    public static void setDeviceToken(String authorization, int appUserId, Observer<ResultInfo> observer){
        Observable<ResultInfo> observable = movieService.setDeviceToken(authorization, appUserId);
        setSubscribe(observable, observer);
    }

    /**
     * Returns MessageNumInfo for the given int user id.
     */
    public static void getMessageNum(String authorization, int appUserId, Observer<MessageNumInfo> observer) {
        Observable<MessageNumInfo> observable = movieService.getMessageNum(authorization, appUserId);
        setSubscribe(observable, observer);
    }


    /**
     * Observer<T> must match the Observable's type exactly, since it is not Observer<? super T>.
     * The Observable comes from one of the service proxies, and the Subscription that subscribe
     * returns is not kept. Of the two subscribeOn calls, the one nearer the source,
     * Schedulers.io(), is where the source is subscribed; the newThread step only moves the outer
     * subscribe call onto a fresh thread first. observeOn then delivers onNext, onCompleted and
     * onError on the Android main thread, so observers may touch views.
     */
    private static <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
