// Part of the replacement server for the app's backend: the shops' live broadcasts (store_video/*) and their chat
// room (wangyi_IM/wangyi_im; the IM service is a stand-in, so the room id is generated here; stopping or closing a
// show closes its room in the IM service). The viewer-side state (goods on show, likes, views, new fans) is
// Store.Live, shared with the buyer side.
package server;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.Hub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {
    private static final String[] CATEGORIES = {"美妆护肤", "服饰鞋包", "母婴用品", "食品保健", "数码家电", "家居生活"};
    private final MerchantApi api;
    private final Store store;
    private final ShopApi shops;
    /** svId -> the seller-side record of a broadcast (BroadcastManageInfo.DataBean keys). */
    private final Map<Integer, Map<String, Object>> shows = new LinkedHashMap<>();

    LiveApi(MerchantApi api) {
        this.api = api;
        this.store = api.store;
        this.shops = new ShopApi(api);
    }

    void register() {
        api.on("GET", "store_video/get_videoCategory", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                list.add(Json.map("category", CATEGORIES[i], "vcId", i + 1, "type", r.qi("type", 1)));
            }
            return Json.ok(list);
        });
        api.on("POST", "store_video/get_storeLive", r -> save(r, null));
        api.on("POST", "store_video/amend_video", r -> save(r, show(api.auth(r), r.qi("svId", -1))));
        api.on("GET", "store_video/get_listVideo", r -> {
            Merchant m = api.auth(r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : shows.values()) {
                if (s.get("storeId").equals(m.storeId)) {
                    s.put("number", store.lives.get((Integer) s.get("svId")).goods.size());
                    list.add(0, s);
                }
            }
            return Json.ok(list);
        });
        api.on("DELETE", "store_video/close_live", r -> {
            Map<String, Object> s = show(api.auth(r), r.qi("svId", -1));
            shows.remove((Integer) s.get("svId"));
            store.lives.remove((Integer) s.get("svId"));
            closeRoom(s);
            return Json.ok(null);
        });
        api.on("POST", "wangyi_IM/wangyi_im", r -> {
            Map<String, Object> s = shows.get(r.qi("svId", -1));
            if (s == null || (Integer) s.get("videoStatus") > 1) {
                throw MerchantApi.fail(s == null ? "直播不存在" : "直播已结束");
            }
            s.putIfAbsent("roomid", String.valueOf(store.nextId()));
            s.put("creator", r.q("creator"));
            s.put("onAir", true);
            return Json.ok(Json.map("roomid", s.get("roomid")));
        });
        api.on("GET", "store_video/closeTime", this::stop);
        api.on("GET", "store_video/get_productVideo", r -> Json.ok(candidates(api.auth(r), "")));
        api.on("GET", "store_video/get_liveProduct", r -> Json.ok(candidates(api.auth(r), r.q("preName", ""))));
        api.on("GET", "store_video/get_videoProduct", r -> {
            Map<String, Object> s = show(api.auth(r), r.qi("svId", -1));
            return Json.ok(Json.map("peoduct", goods(store.lives.get((Integer) s.get("svId")), "")));
        });
        api.on("GET", "store_video/get_liveList", r -> {
            Map<String, Object> s = show(api.auth(r), r.qi("svId", -1));
            return Json.ok(goods(store.lives.get((Integer) s.get("svId")), r.q("proName", "")));
        });
        api.on("POST", "store_video/set_videoProduct", this::setGoods);
        api.on("GET", "store_video/get_topProduct", r -> {
            Merchant m = api.auth(r);
            for (Store.Live l : store.lives.values()) {
                Integer pid = l.storeId == m.storeId ? l.goods.get(r.qi("vpId", -1)) : null;
                if (pid != null) {
                    Map<Integer, Integer> rest = new LinkedHashMap<>(l.goods);
                    rest.remove(r.qi("vpId", -1));
                    l.goods.clear();
                    l.goods.put(r.qi("vpId", -1), pid);
                    l.goods.putAll(rest);
                    return Json.ok(goods(l, ""));
                }
            }
            throw MerchantApi.fail("商品不在直播中");
        });
    }

    private Map<String, Object> show(Merchant m, int svId) {
        Map<String, Object> s = shows.get(svId);
        if (s == null || !s.get("storeId").equals(m.storeId)) {
            throw MerchantApi.fail("直播不存在");
        }
        return s;
    }

    /** The planned start as the app sends it: epoch ms, or a date text. */
    private static long startTime(String t) {
        if (t != null && t.trim().matches("\\d{10,}")) {
            return Long.parseLong(t.trim());
        }
        for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(t.trim()).getTime();
            } catch (ParseException | RuntimeException e) {
                // next pattern
            }
        }
        throw MerchantApi.fail("开播时间有误");
    }

    /** get_storeLive (s == null: create) and amend_video (keeps the cover when the part is empty). */
    private Object save(Req r, Map<String, Object> s) {
        Merchant m = api.auth(r);
        String title = MerchantApi.need(r, "liveTitle");
        int vcId = r.qi("vcId", 0);
        if (vcId < 1 || vcId > CATEGORIES.length) {
            throw MerchantApi.fail("请选择直播分类");
        }
        Req.Part cover = r.parts.get("fileVideo");
        if (s == null && (cover == null || cover.data.length == 0)) {
            throw MerchantApi.fail("请上传直播封面");
        }
        if (s == null) {
            int svId = store.nextId();
            Store.Live l = new Store.Live();
            l.svId = svId;
            l.storeId = m.storeId;
            store.lives.put(svId, l);
            s = Json.map("svId", svId, "storeId", m.storeId, "cid", "c" + svId, "videoStatus", 1,
                    "pushUrl", store.baseUrl.replaceFirst("^http", "rtmp") + "live/" + svId, "number", 0, "endTime", 0L,
                    "videoTablesVos", new ArrayList<>());
            shows.put(svId, s);
        }
        if (cover != null && cover.data.length > 0) {
            s.put("coverPic", store.saveFile(cover.fileName, cover.data));
        }
        String code = r.q("code", "");
        String cname = code;
        for (String[] c : ShopApi.COUNTRIES) {
            cname = c[2].equals(code) ? c[1] : cname;
        }
        s.put("liveTitle", title);
        s.put("createTime", startTime(r.q("createTime")));
        s.put("code", code);
        s.put("cname", cname);
        s.put("vcId", vcId);
        s.put("category", CATEGORIES[vcId - 1]);
        return Json.ok(null);
    }

    /** The shop's goods as broadcast candidates (ShopCommodityInfo.DataBean). */
    private List<Object> candidates(Merchant m, String name) {
        List<Object> list = new ArrayList<>();
        for (Store.Product p : shops.goods(m.storeId, name)) {
            list.add(Json.map("productId", p.productId, "prodListPic", p.prodListPic, "productName", p.productName,
                    "lowPriceDo", p.lowPriceDo));
        }
        return list;
    }

    /** The goods on show, in display order, whose name contains name (the peoduct items). */
    private List<Object> goods(Store.Live l, String name) {
        List<Object> list = new ArrayList<>();
        l.goods.forEach((vpId, pid) -> {
            Store.Product p = store.products.get(pid);
            if (p != null && p.productName.toLowerCase().contains(name.toLowerCase())) {
                list.add(Json.map("vpId", vpId, "porductId", pid, "productVos", List.of(Json.map("productId", pid,
                        "productName", p.productName, "lowPriceDo", p.lowPriceDo, "prodListPic", p.prodListPic))));
            }
        });
        return list;
    }

    private Object setGoods(Req r) {
        Merchant m = api.auth(r);
        Store.Live l = store.lives.get((Integer) show(m, r.qi("svId", -1)).get("svId"));
        List<Integer> ids = new ArrayList<>();
        for (Object o : new Gson().fromJson(r.q("proId", "[]"), List.class)) {
            int pid = ((Number) o).intValue();
            Store.Product p = store.products.get(pid);
            if (p == null || p.storeId != m.storeId) {
                throw MerchantApi.fail("商品不存在");
            }
            ids.add(pid);
        }
        Map<Integer, Integer> old = new LinkedHashMap<>();
        l.goods.forEach((vp, pid) -> old.put(pid, vp));
        l.goods.clear();
        for (int pid : ids) {
            l.goods.put(old.containsKey(pid) ? old.get(pid) : store.nextId(), pid);
        }
        return Json.ok(null);
    }

    /** closeTime: ends the broadcast and keeps its figures (views, new fans, paid orders and turnover in its time). */
    private Object stop(Req r) {
        Merchant m = api.auth(r);
        Map<String, Object> s = show(m, r.qi("svId", -1));
        Store.Live l = store.lives.get((Integer) s.get("svId"));
        long from = Long.parseLong(r.q("createTime", "0"));
        long to = Long.parseLong(r.q("endTime", String.valueOf(System.currentTimeMillis())));
        int orders = 0;
        java.math.BigDecimal volume = java.math.BigDecimal.ZERO;
        for (Store.Order o : store.orders) {
            if (o.storeId == m.storeId && o.createTime >= from && o.createTime <= to && !"待付款".equals(o.orderStatus)) {
                orders++;
                volume = volume.add(new java.math.BigDecimal(o.payMoneies));
            }
        }
        Map<String, Object> stats = Json.map("vdtId", store.nextId(), "fansNumber", l.newFans,
                "viewsNumber", Math.max(l.views, r.qi("viewsNumber", 0)), "tradingVolume", volume.intValue(),
                "paymentOrder", orders, "svId", s.get("svId"));
        s.put("videoStatus", 2);
        s.put("onAir", false);
        s.put("createTime", from > 0 ? from : s.get("createTime"));
        s.put("endTime", to);
        s.put("videoTablesVos", List.of(stats));
        closeRoom(s);
        return Json.ok(stats);
    }

    /** The show's chat room, if it went on air, is closed in the IM service: its viewers are put out. */
    private static void closeRoom(Map<String, Object> s) {
        if (s.get("roomid") != null) {
            Hub.get().closeRoom((String) s.get("roomid"));
        }
    }
}
