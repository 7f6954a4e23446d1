/*
 * Plain holder for a user UID and token plus an order's deadline, total amount and order numbers,
 * all kept as strings with no parsing or checks.
 */
package com.solveren.haima.H5Bean.commodityDetail;

public class PayClassBean {
    private String UID;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    //到期时间
    private String deadTime;
    //总金额
    private String totalMoney;
    //订单号
    private String orderSns;

    /**
     * Deadline and total are text, so any date or amount arithmetic must parse them where they are
     * used.
     */
    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderSns() {
        return orderSns;
    }

    public void setOrderSns(String orderSns) {
        this.orderSns = orderSns;
    }
}
