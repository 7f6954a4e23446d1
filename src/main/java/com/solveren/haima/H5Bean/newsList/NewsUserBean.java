package com.solveren.haima.H5Bean.newsList;

public class NewsUserBean {
    private String storeId;
    private String uId;

    public String getStoreId() {
        return storeId;
    }

    public String getuId() {
        return uId;
    }
}
