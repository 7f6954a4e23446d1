/*
 * Holds a response made of a status code, a message and one seller record, with the record's store
 * details nested one level deeper as SellerHomeInfo.DataBean.StoreVoBean. Each class is a plain
 * mutable holder whose getters and setters read or assign the private field directly, with nothing
 * validated, copied or computed. Callers reach store data through getData().getStoreVo(), so each
 * level must have been set first, because an unset reference is null and chaining past it throws
 * NullPointerException. Numeric and boolean fields start at 0 or false rather than null, so an
 * unset value looks the same as a real zero.
 */
package com.solveren.haima.DataInfo;

public class SellerHomeInfo {

    /**
     * Primitive int, so a code that was never set reads as 0 and cannot be told apart from a code
     * of 0 that was set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers reading the seller or store fields must check it
     * first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created as new SellerHomeInfo.DataBean() with no outer instance,
     * and it holds no reference to the object that contains it.
     */
    public static class DataBean {

        /**
         * Separate from StoreVoBean.mid, and nothing here keeps the two equal, so a caller must
         * read the one it means.
         */
        private long mid;
        private String mntac;
        private String mphone;
        /**
         * Held as a String, unlike StoreVoBean.fans which is an int, so any arithmetic on it needs
         * parsing by the caller.
         */
        private String mfans;
        private String mname;
        private String mcountry;
        private String memail;
        private String wechat;
        private String profilePicture;
        /**
         * The three time fields dtTime, storeTime and aduAptitudeTime are raw long values with no
         * unit or conversion applied here, and each reads 0 when unset.
         */
        private long dtTime;
        private long storeTime;
        /**
         * Plain int codes with no range check or named constants here; whatever setAuditingStats
         * or setTradeAudit stores comes back unchanged.
         */
        private int auditingStats;
        private int tradeAudit;
        /**
         * Defaults to false, so never set and explicitly false read the same; its getter is
         * isHasTradePsw, keeping the is prefix for a boolean.
         */
        private boolean hasTradePsw;
        private long aduAptitudeTime;
        /**
         * Null until setStoreVo runs; getStoreVo returns the stored reference itself, so changes
         * made through it are seen by every holder of this DataBean.
         */
        private StoreVoBean storeVo;
        private int mtype;

        public String getMemail() {
            return memail;
        }

        public void setMemail(String memail) {
            this.memail = memail;
        }

        public String getMcountry() {
            return mcountry;
        }

        public void setMcountry(String mcountry) {
            this.mcountry = mcountry;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public long getDtTime() {
            return dtTime;
        }

        public void setDtTime(long dtTime) {
            this.dtTime = dtTime;
        }

        public long getStoreTime() {
            return storeTime;
        }

        public void setStoreTime(long storeTime) {
            this.storeTime = storeTime;
        }

        public long getAduAptitudeTime() {
            return aduAptitudeTime;
        }

        public void setAduAptitudeTime(long aduAptitudeTime) {
            this.aduAptitudeTime = aduAptitudeTime;
        }

        /**
         * Reads this object's own profilePicture field; StoreVoBean has an independent field of
         * the same name, and setting one does not change the other.
         */
        public String getProfilePicture() {
            return profilePicture;
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public int getAuditingStats() {
            return auditingStats;
        }

        public void setAuditingStats(int auditingStats) {
            this.auditingStats = auditingStats;
        }

        public int getTradeAudit() {
            return tradeAudit;
        }

        public void setTradeAudit(int tradeAudit) {
            this.tradeAudit = tradeAudit;
        }

        public boolean isHasTradePsw() {
            return hasTradePsw;
        }

        public void setHasTradePsw(boolean hasTradePsw) {
            this.hasTradePsw = hasTradePsw;
        }

        public StoreVoBean getStoreVo() {
            return storeVo;
        }

        public void setStoreVo(StoreVoBean storeVo) {
            this.storeVo = storeVo;
        }

        public String getMntac() {
            return mntac;
        }

        public void setMntac(String mntac) {
            this.mntac = mntac;
        }

        public long getMid() {
            return mid;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public String getMfans() {
            return mfans;
        }

        public void setMfans(String mfans) {
            this.mfans = mfans;
        }

        /**
         * Like the other int fields here, reads 0 until setMtype stores a value.
         */
        public int getMtype() {
            return mtype;
        }

        public void setMtype(int mtype) {
            this.mtype = mtype;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        /**
         * Static nested inside DataBean, so it is created as new
         * SellerHomeInfo.DataBean.StoreVoBean() and keeps no link back to the DataBean that holds
         * it.
         */
        public static class StoreVoBean {

            private long storeId;
            private String storeName;
            private long mid;
            private long storeNum;
            private int fans;
            /**
             * Its accessors are isIsFollow and setIsFollow, which keep the is from the field name,
             * so code looking up these methods by name must use that spelling.
             */
            private boolean isFollow;
            private String storeProfile;
            /**
             * The three scores are doubles with no bounds or rounding applied here, so a caller
             * that shows them picks its own format.
             */
            private double prodScore;
            private double servScore;
            private double logiScore;
            private String profilePicture;
            private int commentCount;
            /**
             * The accessors keep the same spelling as the fields, getCoutry and getCoutryPic, so
             * callers must use those exact names.
             */
            private String coutry;
            private String coutryPic;
            private String merchantName;
            private int storeUp;
            private int storePopularity;
            private int newNum;
            /**
             * maccid and mwyToken are plain Strings returned as stored, with no check here on
             * format or emptiness.
             */
            private String maccid;
            private String mwyToken;
            private String tspContent;
            /**
             * An int with no named constants here; it reads 0 until setStockReductionMethod is
             * called.
             */
            private int stockReductionMethod;
            private boolean newOrder;
            /**
             * newOrder defaults to false, so a DataBean built without it reports no new order.
             */
            public boolean isNewOrder() {
                return newOrder;
            }
            public void setNewOrder(boolean newOrder) {
                this.newOrder = newOrder;
            }
            public int getStockReductionMethod() {
                return stockReductionMethod;
            }
            public void setStockReductionMethod(int stockReductionMethod) {
                this.stockReductionMethod = stockReductionMethod;
            }
            public double getProdScore() {
                return prodScore;
            }
            public void setProdScore(double prodScore) {
                this.prodScore = prodScore;
            }
            public double getServScore() {
                return servScore;
            }
            public void setServScore(double servScore) {
                this.servScore = servScore;
            }
            public double getLogiScore() {
                return logiScore;
            }
            public void setLogiScore(double logiScore) {
                this.logiScore = logiScore;
            }

            /**
             * Primitive int, so a missing count reads 0 rather than null.
             */
            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }
            public int getNewNum() {
                return newNum;
            }
            public void setNewNum(int newNum) {
                this.newNum = newNum;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            public long getMid() {
                return mid;
            }

            public void setMid(long mid) {
                this.mid = mid;
            }
            public String getMwyToken() {
                return mwyToken;
            }
            public void setMwyToken(String mwyToken) {
                this.mwyToken = mwyToken;
            }
            public String getMaccid() {
                return maccid;
            }
            public void setMaccid(String maccid) {
                this.maccid = maccid;
            }

            public String getTspContent() {
                return tspContent;
            }

            public void setTspContent(String tspContent) {
                this.tspContent = tspContent;
            }
            public String getStoreProfile() {
                return storeProfile;
            }
            public void setStoreProfile(String storeProfile) {
                this.storeProfile = storeProfile;
            }

            /**
             * storeId and storeNum are separate long fields; nothing here derives one from the
             * other.
             */
            public long getStoreId() {
                return storeId;
            }

            public void setStoreId(long storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public long getStoreNum() {
                return storeNum;
            }

            public void setStoreNum(long storeNum) {
                this.storeNum = storeNum;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public String getProfilePicture() {
                return profilePicture;
            }

            public void setProfilePicture(String profilePicture) {
                this.profilePicture = profilePicture;
            }

            public String getCoutry() {
                return coutry;
            }

            public void setCoutry(String coutry) {
                this.coutry = coutry;
            }

            public String getCoutryPic() {
                return coutryPic;
            }

            public void setCoutryPic(String coutryPic) {
                this.coutryPic = coutryPic;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            /**
             * storeUp and storePopularity are ints returned exactly as stored, with no bounds or
             * ranking applied here.
             */
            public int getStoreUp() {
                return storeUp;
            }

            public void setStoreUp(int storeUp) {
                this.storeUp = storeUp;
            }

            public int getStorePopularity() {
                return storePopularity;
            }

            public void setStorePopularity(int storePopularity) {
                this.storePopularity = storePopularity;
            }
        }
    }
}
