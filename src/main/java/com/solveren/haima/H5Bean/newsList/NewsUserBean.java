package com.solveren.haima.H5Bean.newsList;

import com.google.gson.annotations.SerializedName;

public class NewsUserBean {
    private String storeId;
    // The order page's ShopServiceBean JSON (seller chat opened from order management) carries "uid".
    @SerializedName(value = "uId", alternate = "uid")
    private String uId;

    public String getStoreId() {
        return storeId;
    }

    public String getuId() {
        return uId;
    }
}
