/*
 * Response listing categories, each with a name, a vcId and an integer type.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class BroadcastTypeInfo {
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

    public static class DataBean {
        private String category;
        private int vcId;
        /**
         * type is an int code whose values are not defined in this class, and it defaults to 0
         * when unset.
         */
        private int type;

        public String getCategory() {
            return category;
        }

        public int getVcId() {
            return vcId;
        }

        public int getType() {
            return type;
        }
    }
}
