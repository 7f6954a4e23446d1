// Part of the replacement server for the app's backend: the state both the buyer (SSO, u/*) and the merchant (m/*)
// sides share: users and their tokens, SMS codes, uploaded files.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class Store {
    private static final Logger LOG = Logger.getLogger("haima-server");

    public String baseUrl = "http://127.0.0.1:8080/";
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** SMS codes by normalised dial code + phone ("86:13800000000"); a code is spent by the change it lets through. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(10000);

    public static final class User {
        public int uid;
        public String token;
        public String dCode = "86";
        public String phone = "";
        public String password = "";
        public String name;
        public String sign = "";
        /** The gender label the app shows ("男"/"女"); "" until set. */
        public String sex = "";
        public String icon = "";
        public boolean cancelled;
        /** The IM account (accid + token) the app logs into, from u/system/user_info; cName/cCode from the phone's country. */
        public String wyAccid;
        public String wyToken;
        public String cCode = "CN";
        public String cName = "中国";
        /** 1 once renamed (the app then locks renaming). */
        public int edituname;
        public final long createTime = System.currentTimeMillis();
        public final Map<String, String> bindings = new LinkedHashMap<>();
        /** Merchant side: 1/2 not a merchant, 3/4 merchant, 5 verifying (3-5 open the seller home). */
        public int userMerchantType = 1;
        public int mid;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** "+86" and "86" are one dial code. */
    public static String dial(String code) {
        return code == null ? "86" : code.replace("+", "").trim();
    }

    /** Issues an SMS code for the phone; it is written to the server's log, where a tester reads it. */
    public String issueCode(String dCode, String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(dial(dCode) + ":" + phone, code);
        LOG.info("SMS code for +" + dial(dCode) + " " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String dCode, String phone, String code) {
        return code != null && code.equals(smsCodes.get(dial(dCode) + ":" + phone));
    }

    /** Checks the code and spends it: an SMS code is used once. */
    public boolean useCode(String dCode, String phone, String code) {
        return checkCode(dCode, phone, code) && smsCodes.remove(dial(dCode) + ":" + phone) != null;
    }

    public User userByPhone(String dCode, String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone) && u.dCode.equals(dial(dCode))) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String dCode, String phone) {
        User u = new User();
        u.uid = nextId();
        SsoApi.country(u, dCode);
        u.phone = phone == null ? "" : phone;
        u.name = "user" + u.uid;
        u.wyAccid = "hm" + u.uid;
        u.wyToken = imCard(u.wyAccid, u.name, "{\"uId\":\"" + u.uid + "\"}");
        users.put(u.uid, u);
        newToken(u);
        return u;
    }

    /**
     * The backend's IM account registration: the IM service's user card with the extension the chat screens read; the
     * token the IM service issues for the account's login.
     */
    public static String imCard(String accid, String name, String extension) {
        return com.netease.nimlib.sdk.Hub.get().createAccount(new com.netease.nimlib.sdk.uinfo.model.NimUserInfo(accid, name, null, extension));
    }

    public String newToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.uid);
        return u.token;
    }

    /** The user a token belongs to, or null for an unknown or stale token. */
    public User byToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Keeps an uploaded file and answers the URL the app can load it from. */
    public String saveFile(String name, byte[] data) {
        String key = nextId() + "_" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(key, data);
        return baseUrl + "files/" + key;
    }

    // ---- Shared goods, orders, coupons, follows, live shows and bills (buyer and merchant sides) ----

    /** The one support chat account (settings and the message centre open it) and its IM token (the support staff's login). */
    public static final String SUPPORT_ACCID = "support0000001";
    public final String supportToken = imCard(SUPPORT_ACCID, "海马客服", null);
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    /** storeId -> uids of the users following the store. */
    public final Map<Long, Set<Integer>> follows = new LinkedHashMap<>();
    /** svId -> a live show's viewer-side state. */
    public final Map<Integer, Live> lives = new LinkedHashMap<>();
    /** Payment orders by order number (merchant deposits, buyer orders); billing is a stand-in: none becomes paid. */
    public final Map<String, Bill> bills = new LinkedHashMap<>();

    public static final class Product {
        public int productId;
        public long storeId;
        public String productName;
        public String prodListPic = "";
        public String lowPriceDo;
        public String country = "中国";
        public String countryPic = "";
        public int sales;
    }

    public static final class Order {
        public String orderSn;
        public int uId;
        public long storeId;
        public int productId;
        public String productName;
        public String pic;
        public int prodCount = 1;
        public String payMoneies;
        public String orderStatus = "待付款";
        public long createTime = System.currentTimeMillis();
    }

    public static final class Coupon {
        public int scouponId;
        public long storeId;
        public String couponName;
        public String worthMoney;
        public String termsMoney;
        public String cdesc = "";
        public long startAt;
        public long endAt;
        /** How many may be claimed in all. */
        public int total = 100;
        public final Set<Integer> holders = new LinkedHashSet<>();
    }

    public static final class Live {
        public int svId;
        public long storeId;
        /** Goods on show in display order: vpId -> productId. */
        public final Map<Integer, Integer> goods = new LinkedHashMap<>();
        public int likes;
        public int views;
        public int newFans;
    }

    public static final class Bill {
        public String orderNumber;
        /** The token the payer must present (merchant: pay_deposit's payToken; buyer: the user's token is checked instead). */
        public String payToken;
        public long owner;
        public int cashRmb;
    }

    /** The merchants' shops by storeId (the merchant side keeps the rest of a merchant's state in MerchantApi). */
    public final Map<Long, Shop> shops = new LinkedHashMap<>();

    public static final class Shop {
        public long storeId;
        public long mid;
        public String storeName = "";
        public String storeProfile = "";
        public String profilePicture = "";
        /** Certificate pictures, one comma-separated String of URLs. */
        public String cardPics = "";
        public String tspContent = "";
        public String coutry = "";
        public String coutryPic = "";
        /** The shop's own IM account. */
        public String maccid;
        public String mwyToken;
        /** 2 = online. */
        public int storeUp;
    }

    /** Footprints: uid -> product ids, latest last (the H5 product pages, not in the app, record them). */
    public final Map<Integer, List<Integer>> footprints = new LinkedHashMap<>();

    public void browse(int uid, int productId) {
        List<Integer> l = footprints.computeIfAbsent(uid, k -> new ArrayList<>());
        l.remove((Integer) productId);
        l.add(productId);
    }

    public Product addProduct(long storeId, String name, String price, int sales) {
        Product p = new Product();
        p.productId = nextId();
        p.storeId = storeId;
        p.productName = name;
        p.lowPriceDo = price;
        p.sales = sales;
        products.put(p.productId, p);
        return p;
    }

    /** An order as the H5 shop would place it (the app itself creates none). */
    public Order addOrder(int uid, Product p, int count) {
        Order o = new Order();
        o.orderSn = "HM" + nextId();
        o.uId = uid;
        o.storeId = p.storeId;
        o.productId = p.productId;
        o.productName = p.productName;
        o.pic = p.prodListPic;
        o.prodCount = count;
        o.payMoneies = new java.math.BigDecimal(p.lowPriceDo).multiply(java.math.BigDecimal.valueOf(count)).toPlainString();
        orders.add(o);
        Bill b = new Bill();
        b.orderNumber = o.orderSn;
        b.owner = uid;
        b.cashRmb = new java.math.BigDecimal(o.payMoneies).movePointRight(2).intValue();
        bills.put(o.orderSn, b);
        return o;
    }
}
