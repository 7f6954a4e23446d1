/*
 * Response listing broadcast records. Each DataBean carries ids, a status, a push URL, a title, a
 * cover, two timestamps, category data and a list of VideoTablesVosBean statistics. The record and
 * its statistics implement Serializable, so a whole record can be written and restored as one
 * object graph.
 */
package com.solveren.haima.DataInfo;

import java.io.Serializable;
import java.util.List;

public class BroadcastManageInfo {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Java serialization of a DataBean also writes its list and every VideoTablesVosBean in it. A
     * new field whose type is not Serializable would make writing throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int svId;
        private String cid;
        /**
         * videoStatus is an int code whose meanings are not defined in this class, and it reads 0
         * when unset.
         */
        private int videoStatus;
        private String pushUrl;
        private String liveTitle;
        private String coverPic;
        private int number;
        /**
         * Both times are longs, so large timestamp values fit without int overflow; this class
         * does not fix their unit.
         */
        private long createTime;
        private long endTime;
        private String category;
        private String cname;
        /**
         * This String code is separate from the outer response's int code of the same name.
         */
        private String code;
        private int vcId;
        /**
         * Statistics for the broadcast; the list may be null or empty, so check it before calling
         * get(0).
         */
        private List<VideoTablesVosBean> videoTablesVos;

        public int getSvId() {
            return svId;
        }

        public String getCid() {
            return cid;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getNumber() {
            return number;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getCategory() {
            return category;
        }

        public String getCname() {
            return cname;
        }

        public String getCode() {
            return code;
        }

        public int getVcId() {
            return vcId;
        }

        public List<VideoTablesVosBean> getVideoTablesVos() {
            return videoTablesVos;
        }

        /**
         * This class must stay Serializable because DataBean references it. Without that,
         * serializing a DataBean with a non-empty list would throw NotSerializableException.
         */
        public static class VideoTablesVosBean implements Serializable {
            /**
             * All four counters are ints here, unlike the string values in BroadNewsInfo, and each
             * reads 0 when unset.
             */
            private int viewsNumber;
            private int fansNumber;
            private int paymentOrder;
            private int tradingVolume;

            public int getViewsNumber() {
                return viewsNumber;
            }

            public int getFansNumber() {
                return fansNumber;
            }

            public int getPaymentOrder() {
                return paymentOrder;
            }

            public int getTradingVolume() {
                return tradingVolume;
            }
        }
    }
}
