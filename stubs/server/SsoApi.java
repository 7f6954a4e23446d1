// Part of the replacement server for the app's backend: the sign-on service (loginService, app/sso/*) and the
// avatar upload of the pic service (droid/upPortrait). Replies use the SSO envelope: RETCODE 200 + DATA.RESULT.
// The requests' signature (consumerKey, timestamp, sign) is not verified. QQ, WeChat, Weibo and carrier one-tap
// logins are sign-in services that are not available here: they answer INVALID, and so do their binds.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SsoApi {
    private static final String NOT_HERE = "第三方登录服务在此不可用";
    /** Dial-code list rows: CNAME, DCODE, CCODE; a row without codes is a section header. */
    static final String[][] DIAL = {{"热门"}, {"中国", "86", "CN"}, {"美国", "1", "US"}, {"日本", "81", "JP"},
            {"A"}, {"澳大利亚", "61", "AU"}, {"H"}, {"韩国", "82", "KR"}, {"M"}, {"美国", "1", "US"}, {"R"},
            {"日本", "81", "JP"}, {"X"}, {"新加坡", "65", "SG"}, {"Y"}, {"英国", "44", "GB"}, {"Z"}, {"中国", "86", "CN"}};
    private final Store store;

    SsoApi(Store store) {
        this.store = store;
    }

    void register(HaimaServer s) {
        s.on("GET", "app/sso/getSMSCode", r -> {
            String p = r.q("pNo", "");
            if (!p.matches("\\d{5,15}")) {
                return Json.ssoFail(400, "手机号码格式不正确");
            }
            store.issueCode(r.q("dCode"), p);
            return Json.sso("TRUE", null);
        });
        s.on("GET", "app/sso/vCodeLogOn", r -> {
            Store.User u = store.userByPhone(r.q("dCode"), r.q("pNo"));
            // A cancelled account keeps its code: the app restores it, then signs in again with the same code.
            boolean ok = u != null && u.cancelled ? store.checkCode(r.q("dCode"), r.q("pNo"), r.q("vCode")) : codeOk(r);
            if (!ok) {
                return Json.sso("INVALID", null);
            }
            return signIn(u == null ? store.newUser(r.q("dCode"), r.q("pNo")) : u);
        });
        s.on("GET", "app/sso/pwdLogOn", r -> {
            Store.User u = store.userByPhone(r.q("dCode"), r.q("pcd", ""));
            String pwd = r.q("pwd", "");
            if (u != null && !pwd.isEmpty() && u.password.equals(pwd)) {
                return signIn(u);
            }
            return Json.sso("FALSE", Json.map("STRRESULT", "账号或密码错误"));
        });
        for (String p : new String[]{"qqinterLogOn", "wechatLogOn", "weiboLogOn", "operatorLogOn", "qqinterBind", "wechatBind",
                "weiboBind"}) {
            s.on("GET", "app/sso/" + p, r -> Json.sso("INVALID", Json.map("STRRESULT", NOT_HERE)));
        }
        unbind(s, "qqinter", "qq");
        unbind(s, "wechat", "wx");
        unbind(s, "weibo", "wb");
        s.on("GET", "app/sso/userAnnul", r -> user(r, u -> {
            if (u.phone.isEmpty()) {
                return "NOTACTIVE";
            }
            if (!u.phone.equals(r.q("pNo")) || !u.dCode.equals(Store.dial(r.q("dCode"))) || !codeOk(r)) {
                return "INVALID";
            }
            u.cancelled = true;
            store.tokens.remove(u.token);
            u.token = null;
            return "TRUE";
        }));
        s.on("GET", "app/sso/userRestore", r -> {
            Store.User u = store.userByPhone(r.q("dCode"), r.q("pNo"));
            // The code stays for the sign-in that follows.
            if (!store.checkCode(r.q("dCode"), r.q("pNo"), r.q("vCode"))) {
                return Json.sso("INVALID", null);
            }
            if (u == null || !u.cancelled) {
                return Json.sso("FALSE", Json.map("STRRESULT", "该账号无需恢复"));
            }
            u.cancelled = false;
            return Json.sso("TRUE", null);
        });
        s.on("GET", "app/sso/getDailCode", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] d : DIAL) {
                rows.add(Json.map("CNAME", d[0], "DCODE", d.length > 1 ? d[1] : "", "CCODE", d.length > 1 ? d[2] : ""));
            }
            Map<String, Object> m = Json.sso("TRUE", null);
            m.put("DATA", rows);
            return m;
        });
        s.on("POST", "app/sso/valHaimaDailCode", r -> user(r, u -> "TRUE"));
        s.on("POST", "app/sso/editUserPwd", r -> user(r, u -> {
            if (!u.phone.equals(r.q("pNo")) || !u.dCode.equals(Store.dial(r.q("dCode")))) {
                return "WRONGPNO";
            }
            if (!store.checkCode(r.q("dCode"), r.q("pNo"), r.q("vCode"))) {
                return "INVALID";
            }
            String p = r.q("newPwd", "");
            if (p.length() < 6) {
                return "FALSE";
            }
            codeOk(r);
            u.password = p;
            return "TRUE";
        }));
        s.on("POST", "app/sso/editUserPhone", r -> user(r, u -> {
            if (!store.checkCode(r.q("dCode"), r.q("pNo"), r.q("vCode"))) {
                return "INVALID";
            }
            Store.User o = store.userByPhone(r.q("dCode"), r.q("pNo"));
            if (o != null && o != u) {
                return o.cancelled ? "ANNUL" : "OCCUPY";
            }
            codeOk(r);
            u.phone = r.q("pNo");
            country(u, r.q("dCode"));
            return "TRUE";
        }));
        s.on("POST", "app/sso/editUserName", r -> user(r, u -> {
            String n = r.q("newUName", "").trim();
            if (n.isEmpty() || u.edituname == 1) {
                return "FALSE";
            }
            for (Store.User o : store.users.values()) {
                if (o != u && n.equals(o.name)) {
                    return "OCCUPY";
                }
            }
            u.name = n;
            u.edituname = 1;
            com.netease.nimlib.sdk.Hub.get().updateUserInfo(new com.netease.nimlib.sdk.uinfo.model.NimUserInfo(u.wyAccid, n, null,
                    "{\"uId\":\"" + u.uid + "\"}"));
            return "TRUE";
        }));
        s.on("POST", "app/sso/editUserSig", r -> user(r, u -> {
            u.sign = r.q("newUSig", "");
            return "TRUE";
        }));
        s.on("POST", "app/sso/editUserSex", r -> user(r, u -> {
            int x = r.qi("newUSex", -99);
            if (x != 0 && x != 1) {
                return "FALSE";
            }
            u.sex = x == 0 ? "男" : "女";
            return "TRUE";
        }));
        s.on("POST", "droid/upPortrait", r -> {
            Store.User u = BuyerApi.auth(store, r, "uID");
            Req.Part f = r.parts.values().stream().filter(p -> p.data.length > 0).findFirst().orElse(null);
            if (u == null || f == null) {
                return Json.map("LOGIN", "FALSE", "URL", new ArrayList<>());
            }
            u.icon = store.saveFile(f.fileName, f.data);
            return Json.map("LOGIN", "TRUE", "URL", List.of(u.icon));
        });
    }

    /** Unbinds a third-party identity that the server holds for the user. */
    private void unbind(HaimaServer s, String path, String key) {
        s.on("GET", "app/sso/" + path + "Annul", r -> user(r, u -> u.phone.isEmpty() ? "NOTACTIVE"
                : u.bindings.remove(key) == null ? "FALSE" : "TRUE"));
    }

    /** Checks the code and spends it: called where the change it lets through is made. */
    private boolean codeOk(Req r) {
        return store.useCode(r.q("dCode"), r.q("pNo"), r.q("vCode"));
    }

    /** Sets the user's dial code and, from the dial table, the country's code and name. */
    static void country(Store.User u, String dCode) {
        u.dCode = Store.dial(dCode);
        for (String[] d : DIAL) {
            if (d.length > 1 && d[1].equals(u.dCode)) {
                u.cName = d[0];
                u.cCode = d[2];
            }
        }
    }

    private Object signIn(Store.User u) {
        if (u.cancelled) {
            return Json.sso("ANNUL", Json.map("STRRESULT", "该账号已注销，是否恢复？"));
        }
        return Json.sso("TRUE", Json.map("UID", String.valueOf(u.uid), "TOKEN", store.newToken(u), "STRRESULT", ""));
    }

    private interface Change {
        String apply(Store.User u);
    }

    /** Runs a change for the signed-in user (uID + token); RESULT is what the change answers. */
    private Object user(Req r, Change c) {
        Store.User u = BuyerApi.auth(store, r, "uID");
        return u == null ? Json.ssoFail(401, "登录已失效，请重新登录") : Json.sso(c.apply(u), Json.map("STRRESULT", ""));
    }
}
