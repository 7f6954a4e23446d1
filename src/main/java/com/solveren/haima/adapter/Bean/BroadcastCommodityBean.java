/*
 * Plain holder for a product attached to a live broadcast, with getters and setters only.
 * BroadcastCommodityAdapter and CommodityDialogAdapter read its name, price text and picture URL
 * to fill their rows.
 */
package com.solveren.haima.adapter.Bean;

/**
 * 直播商品
 */

public class BroadcastCommodityBean {

    /**
     * id
     */
    private int vpId;
    /**
     * porductId and productId are independent fields that the constructor takes back to back, so
     * swapping those two arguments swaps the ids without any error.
     */
    private int porductId;
    private int productId;
    /**
     * 名称 价格 图片
     */
    private String productName;
    /**
     * The price is kept as text; the adapters only prefix "¥ " and do no numeric formatting.
     */
    private String lowPriceDo;
    private String prodListPic;

    public BroadcastCommodityBean(int vpId, int porductId, int productId, String productName, String lowPriceDo, String prodListPic) {
        this.vpId = vpId;
        this.porductId = porductId;
        this.productId = productId;
        this.productName = productName;
        this.lowPriceDo = lowPriceDo;
        this.prodListPic = prodListPic;
    }

    public int getVpId() {
        return vpId;
    }

    public void setVpId(int vpId) {
        this.vpId = vpId;
    }

    public int getPorductId() {
        return porductId;
    }

    public void setPorductId(int porductId) {
        this.porductId = porductId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getLowPriceDo() {
        return lowPriceDo;
    }

    public void setLowPriceDo(String lowPriceDo) {
        this.lowPriceDo = lowPriceDo;
    }

    public String getProdListPic() {
        return prodListPic;
    }

    public void setProdListPic(String prodListPic) {
        this.prodListPic = prodListPic;
    }
}
