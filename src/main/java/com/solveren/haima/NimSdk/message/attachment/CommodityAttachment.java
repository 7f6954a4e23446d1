/*
 * Holds a product card (id, list picture, lowest price text and name) as a custom attachment.
 * parseData fills the fields from JSON and packData writes them back under the same four keys, so
 * a packed attachment parses back to the same strings.
 */
package com.solveren.haima.NimSdk.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.solveren.haima.NimSdk.common.CustomAttachment;

public class CommodityAttachment extends CustomAttachment {

    private String productId;
    private String prodListPic;
    private String lowPriceDo;
    private String productName;

    public CommodityAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        productId = data.getString("productId");
        prodListPic = data.getString("prodListPic");
        lowPriceDo = data.getString("lowPriceDo");
        productName = data.getString("productName");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("productId", productId);
        data.put("prodListPic", prodListPic);
        data.put("lowPriceDo", lowPriceDo);
        data.put("productName", productName);
        return data;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProdListPic() {
        return prodListPic;
    }

    public void setProdListPic(String prodListPic) {
        this.prodListPic = prodListPic;
    }

    public String getLowPriceDo() {
        return lowPriceDo;
    }

    public void setLowPriceDo(String lowPriceDo) {
        this.lowPriceDo = lowPriceDo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
