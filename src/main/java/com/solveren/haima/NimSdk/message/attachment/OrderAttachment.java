/*
 * Carries an order summary (picture, paid amount and product name) as a custom attachment, parsed
 * from and packed into JSON under the keys "pic", "payMoneies" and "productName".
 */
package com.solveren.haima.NimSdk.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.solveren.haima.NimSdk.common.CustomAttachment;

public class OrderAttachment extends CustomAttachment {

    private String pic;
    private String payMoneies;
    private String productName;

    public OrderAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        pic = data.getString("pic");
        payMoneies = data.getString("payMoneies");
        productName = data.getString("productName");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("pic", pic);
        data.put("payMoneies", payMoneies);
        data.put("productName", productName);
        return data;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPayMoneies() {
        return payMoneies;
    }

    public void setPayMoneies(String payMoneies) {
        this.payMoneies = payMoneies;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
