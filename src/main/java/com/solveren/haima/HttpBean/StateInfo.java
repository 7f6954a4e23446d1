package com.solveren.haima.HttpBean;

/**
 * @说明 界面交互的状态
 */
public class StateInfo {
    //是否跳转到钱包界面
    //true:跳转到钱包界面
    //false:跳到主界面
    private static Boolean statePay = false;

    //我的界面跳转
    //true:跳转到商家界面
    //false：跳转上一级界面
    private static Boolean isSeller = false;
    //是否刷新页面
    //true 刷新页面
    //false 不刷新
    private static Boolean isUpDate = false;



    /**
     * StatePay 是否跳转到钱包界面
     * true 跳转到钱包
     * false 跳转到主页
     */
    public static Boolean getStatePay() {
        // Static, so one value is shared by all screens until a setter changes it.
        return statePay;
    }

    public static void setStatePay(Boolean statePay) {
        StateInfo.statePay = statePay;
    }

    /**
     * View 我的界面跳转
     * true:跳到商家
     * false:默认
     */

    public static Boolean getIsSeller() {
        return isSeller;
    }

    public static void setIsSeller(Boolean isSeller) {
        StateInfo.isSeller = isSeller;
    }

    /**
     * UpDate 是否刷新页面
     * true 刷新页面
     * false 不刷新
     */
    public static Boolean getIsUpDate() {
        // Reading does not clear the flag. A reader that acts on true has to set it back itself.
        return isUpDate;
    }

    /**
     * Boxed Boolean: passing null here makes the getter return null, and unboxing that throws.
     */
    public static void setIsUpDate(Boolean isUpDate) {
        StateInfo.isUpDate = isUpDate;
    }
}
