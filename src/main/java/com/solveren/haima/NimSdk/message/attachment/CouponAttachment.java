/*
 * Carries a coupon offer as a custom attachment: coupon and store ids, name, value, minimum spend,
 * start and end times, and whether it has been claimed. parseData and packData turn it to and from
 * JSON. Every value except canDraw is kept as a string, but the coupon view holder parses startAt
 * and endAt as millisecond timestamps and scouponId as an int, so those strings must hold plain
 * numbers.
 */
package com.solveren.haima.NimSdk.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.solveren.haima.NimSdk.common.CustomAttachment;

public class CouponAttachment extends CustomAttachment {

    private String scouponId;
    private String storeId;
    private String couponName;
    private String worthMoney;
    private String startAt;
    private String endAt;
    private String termsMoney;
    /**
     * True once claimed: the view holder then shows the use button, and it sets this to true after
     * a successful claim.
     */
    private boolean canDraw;

    public CouponAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        scouponId = data.getString("scouponId");
        storeId = data.getString("storeId");
        couponName = data.getString("couponName");
        worthMoney = data.getString("worthMoney");
        startAt = data.getString("startAt");
        endAt = data.getString("endAt");
        termsMoney = data.getString("termsMoney");
        // getBoolean returns a boxed Boolean, null when the key is absent, and unboxing null into
        // this primitive throws, so the JSON must carry canDraw.
        canDraw = data.getBoolean("canDraw");
    }

    @Override
    protected JSONObject packData() {
        // Writes the same eight keys parseData reads; their order here does not matter to a JSON
        // object.
        JSONObject data = new JSONObject();
        data.put("scouponId", scouponId);
        data.put("storeId", storeId);
        data.put("worthMoney", worthMoney);
        data.put("termsMoney", termsMoney);
        data.put("startAt", startAt);
        data.put("endAt", endAt);
        data.put("couponName", couponName);
        data.put("canDraw", canDraw);
        return data;
    }


    public String getScouponId() {
        return scouponId;
    }

    public void setScouponId(String scouponId) {
        this.scouponId = scouponId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getWorthMoney() {
        return worthMoney;
    }

    public void setWorthMoney(String worthMoney) {
        this.worthMoney = worthMoney;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getTermsMoney() {
        return termsMoney;
    }

    public void setTermsMoney(String termsMoney) {
        this.termsMoney = termsMoney;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }
}
