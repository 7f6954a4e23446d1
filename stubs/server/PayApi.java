// Part of the replacement server for the app's backend: the pay service (payService). Billing is a stand-in: for a
// known order it answers a server-issued, signed order (RETCODE 200, PAYSTATE "PROCESS", ORDERINFO) that no payment
// provider ever settles, so the order stays unpaid. The requests' signature (consumerKey, timestamp, sign) is not
// verified.
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PayApi {
    private final Store store;
    private final byte[] key = new byte[32];

    PayApi(Store store) {
        this.store = store;
        new SecureRandom().nextBytes(key);
    }

    void register(HaimaServer s) {
        for (String side : new String[]{"mch", "app"}) {
            s.on("POST", side + "/order/wxHaima", r -> pay(r, side, true));
            s.on("POST", side + "/order/aliHaima", r -> pay(r, side, false));
        }
    }

    private Object pay(Req r, String side, boolean wx) throws Exception {
        Store.Bill b = store.bills.get(r.q("orderNumber", ""));
        boolean payer;
        if (side.equals("mch")) {
            payer = b != null && b.payToken != null && b.payToken.equals(r.q("mchToken")) && String.valueOf(b.owner).equals(r.q("mchID"));
        } else {
            Store.User u = BuyerApi.auth(store, r, "uID");
            payer = u != null && b != null && b.owner == u.uid;
        }
        if (!payer || b.cashRmb != r.qi("cashRmb", -1)) {
            return Json.ssoFail(400, "订单无效或金额不符");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String body = "app_id=haima-local&out_trade_no=" + b.orderNumber + "&total_fee=" + b.cashRmb + "&nonce_str=" + nonce + "&timestamp=" + ts;
        Object info = body + "&sign=" + sign(body);
        if (wx) {
            info = Json.map("APPID", "haima-local", "PARTNERID", "haima", "PREPAYID", "wx" + nonce.substring(0, 16),
                    "NONCESTR", nonce, "TIMESTAMP", ts, "STATE", "PROCESS", "ORDERSIGN", sign(body));
        }
        Map<String, Object> m = Json.sso("TRUE", Json.map("PAYSTATE", "PROCESS", "ORDERINFO", info));
        m.put("USERINFO", Json.map());
        return m;
    }

    private String sign(String s) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
    }
}
