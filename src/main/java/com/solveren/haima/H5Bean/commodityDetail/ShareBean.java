/*
 * Plain holder of a share title and a share URL, both strings set and read through accessors with
 * no checks.
 */
package com.solveren.haima.H5Bean.commodityDetail;

public class ShareBean {
    /**
     * Title is spelled with a lower-case t, so the accessors are getOpenSharetitle and
     * setOpenSharetitle.
     */
    private String openSharetitle;
    private String openShareUrl;

    public String getOpenSharetitle() {
        return openSharetitle;
    }

    public void setOpenSharetitle(String openSharetitle) {
        this.openSharetitle = openSharetitle;
    }

    public String getOpenShareUrl() {
        return openShareUrl;
    }

    public void setOpenShareUrl(String openShareUrl) {
        this.openShareUrl = openShareUrl;
    }
}
