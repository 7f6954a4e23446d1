/*
 * Keeps login state in static fields that every screen shares for the life of the process: a
 * logged-in flag, two navigation flags, and the current UID and token. JsClassSupport sets isShop
 * to true from web pages.
 */
package com.solveren.haima.HttpBean;

/**
 * @说明 登录状态
 */
public class LoginStateInfo {
    //登录的状态
    // true:登录
    // false:未登录
    private static Boolean login = false;

    //提示买家登录界面跳转
    //true：跳转到买家
    //false:默认
    private static Boolean isShop = false;

    //商家查看时候登录
    //true：登录后查看商家界面、
    //false:别的方式登录
    private static Boolean isLogin = false;
    /**
     * UID and token start as empty strings, so reading them before login gives "" rather than
     * null.
     */
    private static String UID="";
    private static String token="";

    /**
     * Returns a boxed Boolean; if setLogin(null) was called, any caller that unboxes the result
     * throws NullPointerException.
     */
    public static Boolean getLogin() {
        return login;
    }

    public static void setLogin(Boolean login) {
        LoginStateInfo.login = login;
    }

    public static Boolean getIsShop() {
        return isShop;
    }

    public static void setIsShop(Boolean isShop) {
        LoginStateInfo.isShop = isShop;
    }

    public static Boolean getIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(Boolean isLogin) {
        LoginStateInfo.isLogin = isLogin;
    }

    public static String getUID() {
        return UID;
    }

    public static void setUID(String UID) {
        LoginStateInfo.UID = UID;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        LoginStateInfo.token = token;
    }
}
