/*
 * Response whose list entries all use one DataBean, whatever their level. Each entry fills only
 * the fields of its own level, and the rest stay null.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class GetCityInfo {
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
     * One shape for states (sname, countryCode), cities (cityName, stateCode) and regions (rname, cityCode).
     */
    public static class DataBean {
        /**
         * code is shared by all levels, so the level can only be told apart by which name field is
         * non-null. For example, an entry with sname set and cityName null is a state.
         */
        private String code;
        private String sname;
        private String countryCode;
        private String cityName;
        private String stateCode;
        private String rname;
        private String cityCode;

        public String getCode() {
            return code;
        }

        public String getSname() {
            return sname;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getRname() {
            return rname;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
