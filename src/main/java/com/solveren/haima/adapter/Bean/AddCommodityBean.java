/*
 * Row model for a multi-type product list. Each instance carries a view type plus a product id,
 * picture URL, name and lowest-price text. getItemType returns the stored type, so
 * BaseMultiItemQuickAdapter chooses the row layout from it.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddCommodityBean implements MultiItemEntity  {
    /**
     * 判断Item的类型
     */
    private int type;
    /**
     * BroadcastAddCommodityAdapter registers layouts for the literals 1, 2 and 3, which equal
     * EDIT, TITLE and ITEM. A type outside these has no registered layout.
     */
    public static final int EDIT = 1;
    public static final int TITLE = 2;
    public static final int ITEM = 3;

    /**
     * 商品id
     */
    private int porductId;
    /**
     * 图片 名称 价格
     */
    private String prodListPic;
    private String productName;
    private String lowPriceDo;

    /**
     * For a TITLE row the adapter reads only productName, so the picture and price can be left
     * unset there.
     */
    public AddCommodityBean(int type, int porductId, String prodListPic, String productName, String lowPriceDo) {
        this.type = type;
        this.porductId = porductId;
        this.prodListPic = prodListPic;
        this.productName = productName;
        this.lowPriceDo = lowPriceDo;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPorductId() {
        return porductId;
    }

    public void setPorductId(int porductId) {
        this.porductId = porductId;
    }

    public String getProdListPic() {
        return prodListPic;
    }

    public void setProdListPic(String prodListPic) {
        this.prodListPic = prodListPic;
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

    /**
     * Mirrors the type field, so setType changes which layout and binding branch the row gets when
     * it is next bound.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
