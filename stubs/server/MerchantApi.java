// Part of the replacement server for the app's backend: the merchant side (m_login/*, m/merchant/*, m/balance/*; the
// deposit bills are paid through PayApi's mch/order/*) and the tester's admin step (POST admin/audit).
// Shops, goods and orders: ShopApi; live shows: LiveApi.
package server;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

final class MerchantApi {
    private static final Logger LOG = Logger.getLogger("haima-server");
    private static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
            "中信银行", "中国光大银行", "华夏银行", "中国民生银行", "广发银行", "平安银行", "招商银行", "兴业银行", "上海浦东发展银行",
            "浙商银行", "渤海银行", "中国邮政储蓄银行");
    private static final BigDecimal FEE_RATE = new BigDecimal("0.006");
    final Store store;
    final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, String> emailCodes = new LinkedHashMap<>();
    /** Phones whose code passed m_login/code_check, with the time: m_login/alt_pwd needs it and spends the code. */
    private final Map<String, Long> verified = new LinkedHashMap<>();
    private HaimaServer server;

    /** A business failure: the handler's reply is {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    MerchantApi(Store store) {
        this.store = store;
    }

    void register(HaimaServer s) {
        server = s;
        on("POST", "m_login/language", r -> {
            store.issueCode(need(r, "mNtac"), need(r, "mPhone"));
            return Json.ok(null);
        });
        on("POST", "m_login/validate_email", this::emailCode);
        on("POST", "m_login/email_code", r -> {
            if (!need(r, "iCode").equals(emailCodes.get(need(r, "mEmail").toLowerCase()))) {
                throw fail("验证码错误");
            }
            return Json.code(901, "验证成功", null);
        });
        on("POST", "m_login/code_login", this::codeLogin);
        on("POST", "m_login/do_login", this::pwdLogin);
        on("PUT", "m_login/code_check", r -> {
            checkCode(r);
            verified.put(Store.dial(r.q("mNtac")) + ":" + r.q("mPhone"), System.currentTimeMillis());
            return Json.ok(null);
        });
        on("PUT", "m_login/alt_pwd", this::resetPwd);
        on("POST", "m_login/register", this::registerMerchant);
        on("POST", "m/merchant/m_index", r -> Json.ok(home(auth(r))));
        on("PUT", "m/merchant/add_tradPsw", this::addTradePsw);
        on("PUT", "m/merchant/alter_tradPsw", this::alterTradePsw);
        on("PUT", "m/merchant/alter", this::alterPwd);
        on("POST", "m/merchant/user_aud", this::identity);
        on("POST", "m/merchant/trade_audit", this::trade);
        on("GET", "m/merchant/get_audDet", r -> {
            Merchant m = auth(r);
            return Json.ok(m.auditingStats == -1 ? m.reasons.get("user") : m.tradeAudit == -1 ? m.reasons.get("trade") : null);
        });
        on("GET", "m/merchant/get_checking", r -> {
            Merchant m = auth(r);
            return Json.ok(m.ensureType == -1 ? m.reasons.get("deposit") : m.storeType == -1 ? m.reasons.get("store")
                    : m.productType == -1 ? m.reasons.get("product") : null);
        });
        on("POST", "m/merchant/check_complete", r -> Json.ok(tasks(auth(r))));
        on("GET", "m/merchant/check_securty", r -> Json.ok(deposit(auth(r))));
        on("GET", "m/merchant/deposit_bargain", r -> {
            Map<String, Object> d = deposit(auth(r));
            d.putAll(Json.map("jkBank", "中国银行", "jkName", "海马平台保证金账户", "jkAccount", "6216 6100 0000 1234 567"));
            return Json.ok(d);
        });
        on("POST", "m/merchant/pay_deposit", this::payDeposit);
        on("POST", "m/merchant/table_pic", this::voucher);
        on("GET", "m/merchant/get_record", r -> Json.ok(page(auth(r).payRecords, r)));
        on("GET", "m/balance/getCard", r -> {
            List<Object> banks = new ArrayList<>();
            for (int i = 0; i < BANKS.size(); i++) {
                banks.add(Json.map("bkId", i + 1, "bkName", BANKS.get(i)));
            }
            return Json.ok(List.of(banks));
        });
        on("GET", "m/balance/get_cards", r -> Json.ok(auth(r).cards));
        on("POST", "m/balance/binding", this::bindCard);
        on("DELETE", "m/balance/untying", r -> {
            Merchant m = auth(r);
            checkTradePsw(m, r.q("mTradePsw"));
            if (!m.cards.removeIf(c -> c.get("bcardId").equals(r.qi("bcardId", -1)))) {
                throw fail("银行卡不存在");
            }
            return Json.ok(null);
        });
        on("GET", "m/balance/get", r -> {
            Merchant m = auth(r);
            return Json.ok(Json.map("balanceMoney", fmt(m.balance), "notArrivedMoney", fmt(m.notArrived), "cashingMoney", fmt(m.cashing)));
        });
        on("GET", "m/balance/get_log", this::balanceLog);
        on("POST", "m/balance/service_charge", this::quote);
        on("POST", "m/balance/apply_cashing", this::withdraw);
        on("POST", "admin/audit", this::admin);
        new ShopApi(this).register();
        new LiveApi(this).register();
    }

    /** Registers a handler whose Fail becomes the app's failure envelope. */
    void on(String method, String path, Handler h) {
        server.on(method, path, r -> {
            try {
                return h.handle(r);
            } catch (Fail f) {
                return Json.fail(f.code, f.getMessage());
            }
        });
    }

    static Fail fail(String msg) {
        return new Fail(999, msg);
    }

    static String need(Req r, String name) {
        String v = r.q(name);
        if (v == null || v.trim().isEmpty()) {
            throw fail("缺少参数 " + name);
        }
        return v.trim();
    }

    /** The merchant of the call: merchant token (or the linked buyer's token); mId and storeId, when sent, must match. */
    Merchant auth(Req r) {
        Integer mid = r.q("token") == null ? null : tokens.get(r.q("token"));
        Store.User u = mid == null ? store.byToken(r.q("token")) : null;
        Merchant m = merchants.get(mid != null ? mid : u != null ? u.mid : -1);
        if (m == null) {
            throw new Fail(998, "登录已失效，请重新登录");
        }
        if (r.qi("mId", 0) != 0 && r.qi("mId", 0) != m.mid || r.qi("storeId", 0) != 0 && r.qi("storeId", 0) != m.storeId) {
            throw fail("无权操作该店铺");
        }
        return m;
    }

    Store.Shop shop(Merchant m) {
        return store.shops.get(m.storeId);
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw fail("金额有误");
        }
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One page (pageNum from 1) of a list. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.qi("pageSize", 20));
        int from = Math.max(0, (r.qi("pageNum", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** Checks the code; the handler spends it (useCode) where it makes the change the code lets through. */
    private void checkCode(Req r) {
        if (!store.checkCode(r.q("mNtac"), need(r, "mPhone"), r.q("iCode"))) {
            throw fail("验证码错误");
        }
    }

    private void useCode(Req r) {
        store.useCode(r.q("mNtac"), r.q("mPhone"), r.q("iCode"));
    }

    private static void checkTradePsw(Merchant m, String psw) {
        if (m.tradePsw.isEmpty() || !m.tradePsw.equals(psw)) {
            throw fail(m.tradePsw.isEmpty() ? "请先设置交易密码" : "交易密码错误");
        }
    }

    private Merchant byPhone(String ntac, String phone) {
        for (Merchant m : merchants.values()) {
            if (m.phone.equals(phone) && m.ntac.equals(Store.dial(ntac))) {
                return m;
            }
        }
        return null;
    }

    private Map<String, Object> login(Merchant m) {
        tokens.remove(m.token);
        m.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(m.token, m.mid);
        return Json.map("auditingStats", m.auditingStats, "mid", m.mid, "mname", m.mname, "token", m.token,
                "mntac", m.ntac, "mphone", m.phone, "country", m.country);
    }

    private Object emailCode(Req r) {
        String mail = need(r, "mEmail").toLowerCase();
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail("邮箱格式有误");
        }
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        emailCodes.put(mail, code);
        LOG.info("E-mail code for " + mail + ": " + code);
        return Json.ok(null);
    }

    private Object codeLogin(Req r) {
        checkCode(r);
        useCode(r);
        Merchant m = byPhone(r.q("mNtac"), r.q("mPhone"));
        return m == null ? Json.code(901, "未注册账号", null) : Json.ok(login(m));
    }

    private Object pwdLogin(Req r) {
        String mail = r.q("mEmail", "").trim();
        Merchant m = mail.isEmpty() ? byPhone(r.q("mNtac"), r.q("mPhone", "")) : null;
        for (Merchant x : merchants.values()) {
            m = !mail.isEmpty() && mail.equalsIgnoreCase(x.email) ? x : m;
        }
        if (m == null || m.password.isEmpty() || !m.password.equals(r.q("mPassword"))) {
            throw fail("账号或密码错误");
        }
        return Json.ok(login(m));
    }

    private Object resetPwd(Req r) {
        String key = Store.dial(r.q("mNtac")) + ":" + r.q("mPhone");
        Long at = verified.get(key);
        Merchant m = byPhone(r.q("mNtac"), r.q("mPhone", ""));
        if (at == null || System.currentTimeMillis() - at > 10 * 60_000L || m == null) {
            throw fail(m == null ? "该手机号未注册" : "请先验证手机号");
        }
        m.password = need(r, "mPassword");
        verified.remove(key);
        store.smsCodes.remove(key);
        return Json.ok(null);
    }

    private Object registerMerchant(Req r) {
        Store.User u = store.users.get(r.qi("uId", -1));
        if (u == null) {
            throw fail("用户不存在");
        }
        checkCode(r);
        if (u.mid != 0 || byPhone(r.q("mNtac"), r.q("mPhone")) != null) {
            throw fail("该账号已注册商户");
        }
        useCode(r);
        Merchant m = new Merchant();
        m.mid = store.nextId();
        m.uid = u.uid;
        m.storeId = store.nextId();
        m.ntac = Store.dial(r.q("mNtac"));
        m.phone = r.q("mPhone");
        m.password = u.password;
        m.mname = u.name;
        m.country = r.q("mCountry", "");
        m.wechat = r.q("wechat", "");
        merchants.put(m.mid, m);
        u.mid = m.mid;
        u.userMerchantType = 5;
        Store.Shop s = new Store.Shop();
        s.storeId = m.storeId;
        s.mid = m.mid;
        s.storeName = m.mname + "的店铺";
        s.coutry = m.country;
        s.maccid = "shop" + s.storeId;
        s.mwyToken = Store.imCard(s.maccid, s.storeName, "{\"storeId\":\"" + s.storeId + "\"}");
        store.shops.put(s.storeId, s);
        ShopApi.seed(store, s);
        return Json.ok(login(m));
    }

    /** A sale income row (source 1): settled (arriveStatus 1) raises the balance, else the not-arrived sum. */
    void income(Merchant m, String descript, BigDecimal amount, int arriveStatus) {
        if (arriveStatus == 1) {
            m.balance = m.balance.add(amount);
        } else {
            m.notArrived = m.notArrived.add(amount);
        }
        m.log.add(0, Json.map("descript", descript, "createTime", ShopApi.time(System.currentTimeMillis()), "source", 1,
                "amountSum", fmt(amount), "info", arriveStatus == 1 ? "已到账" : "交易中", "canCashingMoney", fmt(m.balance),
                "cashStatus", 2, "arriveStatus", arriveStatus));
    }

    private Map<String, Object> home(Merchant m) {
        Store.Shop s = shop(m);
        Map<String, Object> vo = Json.map("storeId", s.storeId, "storeName", s.storeName, "mid", m.mid, "storeNum", s.storeId,
                "fans", ShopApi.fans(store, s.storeId), "storeProfile", s.storeProfile, "profilePicture", s.profilePicture,
                "coutry", s.coutry, "coutryPic", s.coutryPic, "merchantName", m.mname, "storeUp", tasks(m).get("storeUp"),
                "maccid", s.maccid, "mwyToken", s.mwyToken, "tspContent", s.tspContent,
                "newOrder", ShopApi.hasNewOrder(store, s.storeId));
        return Json.map("mid", m.mid, "mntac", m.ntac, "mphone", m.phone, "mfans", String.valueOf(vo.get("fans")),
                "mname", m.mname, "mcountry", m.country, "memail", m.email, "wechat", m.wechat,
                "profilePicture", s.profilePicture, "auditingStats", m.auditingStats,
                "tradeAudit", m.tradeAudit, "hasTradePsw", !m.tradePsw.isEmpty(), "storeVo", vo, "mtype", m.mtype);
    }

    /** The shop-online checklist (ShopTaskInfo.data); storeUp 1 = all done, may go online; 2 = online. */
    Map<String, Object> tasks(Merchant m) {
        int trade = m.tradePsw.isEmpty() ? 0 : 1;
        int bank = m.cards.isEmpty() ? 0 : 1;
        int site = m.addrs.isEmpty() ? 0 : 1;
        boolean done = trade + bank + site == 3 && m.ensureType == 2 && m.storeType == 2 && m.productType == 2;
        return Json.map("mtId", m.mid, "tradeType", trade, "bankType", bank, "ensureType", m.ensureType, "storeType", m.storeType,
                "productType", m.productType, "storeUp", shop(m).storeUp == 2 ? 2 : done ? 1 : 0, "mid", m.mid, "siteType", site);
    }

    private Object addTradePsw(Req r) {
        Merchant m = auth(r);
        if (!m.tradePsw.isEmpty()) {
            throw fail("交易密码已设置");
        }
        m.tradePsw = sixDigits(r.q("mTradePsw"));
        return Json.ok(null);
    }

    private static String sixDigits(String psw) {
        if (psw == null || !psw.matches("\\d{6}")) {
            throw fail("交易密码须为6位数字");
        }
        return psw;
    }

    private Object alterTradePsw(Req r) {
        Merchant m = auth(r);
        if (!m.phone.equals(r.q("mPhone"))) {
            throw fail("手机号与商户不符");
        }
        checkCode(r);
        m.tradePsw = sixDigits(r.q("mTradePsw"));
        useCode(r);
        return Json.ok(null);
    }

    private Object alterPwd(Req r) {
        Merchant m = auth(r);
        if (!m.phone.equals(r.q("mPhone")) || !m.ntac.equals(Store.dial(r.q("mNtac")))) {
            throw new Fail(957, "手机号与商户不符");
        }
        if (!store.checkCode(r.q("mNtac"), m.phone, r.q("iCode"))) {
            throw new Fail(956, "验证码错误");
        }
        m.password = need(r, "mPassword");
        useCode(r);
        return Json.ok(null);
    }

    /** Keeps every uploaded part (non-empty) and answers name -> URLs. */
    Map<String, List<String>> save(Req r) {
        Map<String, List<String>> urls = new LinkedHashMap<>();
        for (Req.Part p : r.partList) {
            if (!p.name.isEmpty() && p.data.length > 0) {
                urls.computeIfAbsent(p.name, k -> new ArrayList<>()).add(store.saveFile(p.fileName, p.data));
            }
        }
        return urls;
    }

    private Object identity(Req r) {
        Merchant m = auth(r);
        if (m.auditingStats == 1 || m.auditingStats == 2) {
            throw fail(m.auditingStats == 1 ? "资料审核中" : "身份认证已通过");
        }
        Map<String, List<String>> files = save(r);
        if (!files.containsKey("mIdcardPicUrlHead") || !files.containsKey("mLicencePicUrlFront")) {
            throw fail("请上传证件照片");
        }
        m.identity.clear();
        m.identity.putAll(r.query);
        m.identity.remove("token");
        m.identity.putAll(files);
        m.auditingStats = 1;
        return Json.ok(null);
    }

    private Object trade(Req r) {
        Merchant m = auth(r);
        if (m.auditingStats != 2 || m.tradeAudit == 1 || m.tradeAudit == 2) {
            throw fail(m.auditingStats != 2 ? "请先完成身份认证" : m.tradeAudit == 1 ? "资料审核中" : "交易认证已通过");
        }
        Map<String, List<String>> files = save(r);
        if (!files.containsKey("purchasing") || !files.containsKey("sales")) {
            throw fail("请上传采购和销售凭证");
        }
        m.tradeFiles.clear();
        files.values().forEach(m.tradeFiles::addAll);
        m.tradeAudit = 1;
        return Json.ok(null);
    }

    private Map<String, Object> deposit(Merchant m) {
        BigDecimal due = m.deposit.subtract(m.depositPaid).max(BigDecimal.ZERO);
        return Json.map("remainingNumber", fmt(m.depositPaid), "sedNorms", fmt(m.deposit),
                "payFees", due.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(), "payFe", fmt(due));
    }

    private Object payDeposit(Req r) {
        Merchant m = auth(r);
        Object due = deposit(m).get("payFees");
        if ("0".equals(due) || !due.equals(r.q("payMoneise")) || r.qi("payType", 0) < 1 || r.qi("payType", 0) > 2) {
            throw fail("0".equals(due) ? "保障金已缴清" : "支付金额或方式有误");
        }
        Store.Bill b = new Store.Bill();
        b.orderNumber = "DP" + store.nextId();
        b.payToken = UUID.randomUUID().toString().replace("-", "");
        b.owner = m.mid;
        b.cashRmb = Integer.parseInt((String) due);
        store.bills.put(b.orderNumber, b);
        return Json.ok(Json.map("payToken", b.payToken, "paySn", b.orderNumber, "payMoneise", b.cashRmb));
    }

    private Object voucher(Req r) {
        Merchant m = auth(r);
        Req.Part p = r.parts.get("file");
        if (p == null || p.data.length == 0) {
            throw fail("请上传转账凭证");
        }
        if (m.ensureType == 1 || m.ensureType == 2) {
            throw fail(m.ensureType == 1 ? "凭证审核中" : "保障金已缴清");
        }
        m.vouchers.add(Json.map("file", store.saveFile(p.fileName, p.data), "remark", r.q("remark", ""), "time", System.currentTimeMillis()));
        m.ensureType = 1;
        return Json.ok(null);
    }

    private Object bindCard(Req r) {
        Merchant m = auth(r);
        Map<?, ?> vo;
        if (r.q("bankCardVo") != null) {
            vo = new Gson().fromJson(r.q("bankCardVo"), Map.class);
            if (vo.get("mid") != null && ((Number) vo.get("mid")).longValue() != m.mid) {
                throw fail("无权操作该商户");
            }
        } else {
            if (!m.phone.equals(r.q("mPhone"))) {
                throw fail("手机号与商户不符");
            }
            checkCode(r);
            if (r.q("mTradePsw") != null) {
                checkTradePsw(m, r.q("mTradePsw"));
            }
            vo = r.query;
        }
        String num = vo.get("cardNum") == null ? "" : vo.get("cardNum").toString().replace(" ", "");
        if (num.length() < 8 || vo.get("bankName") == null || vo.get("payeeName") == null) {
            throw fail("银行卡信息不完整");
        }
        useCode(r);
        m.cards.add(Json.map("bcardId", store.nextId(), "bankName", vo.get("bankName"), "cardNum", num,
                "payeeName", vo.get("payeeName"), "accountAddr", vo.get("accountAddr"), "intlBankNum", vo.get("intlBankNum")));
        return Json.ok(null);
    }

    private Object quote(Req r) {
        Merchant m = auth(r);
        BigDecimal cash = money(need(r, "cashNumber"));
        if (cash.signum() <= 0 || cash.compareTo(m.balance) > 0) {
            throw fail(cash.signum() <= 0 ? "请输入提现金额" : "可提现余额不足");
        }
        BigDecimal fee = cash.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        m.quote = Json.map("cashNumber", fmt(cash), "handlingFeeMoneys", fmt(fee), "feesMoneys", "0.6%",
                "accountMoneys", fmt(cash.subtract(fee)));
        return Json.ok(m.quote);
    }

    private Object withdraw(Req r) {
        Merchant m = auth(r);
        checkTradePsw(m, r.q("mTradePsw"));
        Map<String, Object> q = m.quote;
        if (q == null || !q.get("cashNumber").equals(fmt(money(need(r, "cashNumber"))))
                || !q.get("handlingFeeMoneys").equals(fmt(money(need(r, "handlingFeeMoneys"))))
                || !q.get("accountMoneys").equals(fmt(money(need(r, "accountMoneys"))))) {
            throw fail("提现金额与手续费不符，请重新确认");
        }
        if (m.cards.stream().noneMatch(c -> c.get("cardNum").equals(r.q("cardNum")) && c.get("bankName").equals(r.q("cardName")))) {
            throw fail("银行卡不存在");
        }
        BigDecimal cash = money(r.q("cashNumber"));
        if (cash.compareTo(m.balance) > 0) {
            throw fail("可提现余额不足");
        }
        m.quote = null;
        m.balance = m.balance.subtract(cash);
        m.cashing = m.cashing.add(cash);
        String card = r.q("cardNum");
        m.log.add(0, Json.map("descript", "提现到" + r.q("cardName") + "(" + card.substring(Math.max(0, card.length() - 4)) + ")",
                "createTime", ShopApi.time(System.currentTimeMillis()), "source", 3, "amountSum", fmt(cash),
                "info", "手续费 " + q.get("handlingFeeMoneys") + "，到账 " + q.get("accountMoneys"),
                "canCashingMoney", fmt(m.balance), "cashStatus", 1, "arriveStatus", 0));
        return Json.ok(null);
    }

    private Object balanceLog(Req r) {
        Merchant m = auth(r);
        Integer source = r.q("source") == null ? null : r.qi("source", 0);
        Integer arrive = r.q("arriveStatus") == null ? null : r.qi("arriveStatus", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : m.log) {
            int s = (Integer) row.get("source");
            if ((source == null ? s != 3 : s == source) && (arrive == null || row.get("arriveStatus").equals(arrive))) {
                rows.add(row);
            }
        }
        return Json.ok(page(rows, r));
    }

    /**
     * The tester's admin step: POST admin/audit?mId=&state=2|-1[&step=user|trade|deposit|store|product|cash|income]
     * [&reason=][&amount=][&mEmail=]. Without step it decides the step now under review (value 1).
     */
    private Object admin(Req r) {
        Merchant m = merchants.get(r.qi("mId", -1));
        if (m == null) {
            throw fail("no such merchant");
        }
        if (r.q("mEmail") != null) {
            m.email = r.q("mEmail").trim();
        }
        int state = r.qi("state", 2);
        String step = r.q("step", m.auditingStats == 1 ? "user" : m.tradeAudit == 1 ? "trade" : m.ensureType == 1 ? "deposit"
                : m.storeType == 1 ? "store" : m.productType == 1 ? "product" : "");
        if (state != 2 && state != -1 && state != 0 && state != 1) {
            throw fail("state must be 2, -1, 1 or 0");
        }
        if (state == -1) {
            m.reasons.put(step, r.q("reason", "资料不符合要求"));
        }
        switch (step) {
            case "user":
                m.auditingStats = state;
                store.users.get(m.uid).userMerchantType = state == 2 ? 3 : 5;
                break;
            case "trade":
                m.tradeAudit = state;
                break;
            case "deposit":
                if (m.ensureType != 1) { // only the offline voucher (m/merchant/table_pic) is reviewed here
                    throw fail("no deposit voucher under review");
                }
                m.ensureType = state;
                if (state == 2 && m.depositPaid.compareTo(m.deposit) < 0) {
                    m.payRecords.add(0, Json.map("coExplain", "保障金缴纳", "payTime", System.currentTimeMillis(),
                            "payMoney", "+" + fmt(m.deposit.subtract(m.depositPaid))));
                    m.depositPaid = m.deposit;
                }
                break;
            case "store":
                m.storeType = state;
                break;
            case "product":
                m.productType = state;
                break;
            case "cash":
                for (Map<String, Object> row : m.log) {
                    if (row.get("source").equals(3) && row.get("cashStatus").equals(1)) {
                        BigDecimal cash = money((String) row.get("amountSum"));
                        m.cashing = m.cashing.subtract(cash);
                        m.balance = state == 2 ? m.balance : m.balance.add(cash);
                        row.put("cashStatus", state == 2 ? 2 : -1);
                        row.put("arriveStatus", 1);
                    }
                }
                break;
            case "income":
                income(m, "订单收入", money(need(r, "amount")), state == 2 ? 1 : 0);
                break;
            default:
                throw fail("nothing under review; name a step");
        }
        return Json.ok(Json.map("step", step, "auditingStats", m.auditingStats, "tradeAudit", m.tradeAudit, "tasks", tasks(m),
                "balance", fmt(m.balance), "storeId", m.storeId, "maccid", shop(m).maccid));
    }
}
