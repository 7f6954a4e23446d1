/*
 * Keeps in two static fields whether a jump after login is pending and which id it targets;
 * JsClassSupport.closeActivity sets state to true with id 100 or 103.
 */
package com.solveren.haima.HttpBean;

/**
 * @说明 登录未完成的时候跳转的界面
 */
public class MainActivityState {
    //在我的界面登录之后跳转界面，确定(100)，取消（200）
    private static Boolean state=false;
    private static int id=0;

    public static Boolean getState() {
        return state;
    }

    public static void setState(Boolean state) {
        MainActivityState.state = state;
    }

    public static int getStateID() {
        return id;
    }

    public static void setStateID(int id) {
        MainActivityState.id = id;
    }
}
