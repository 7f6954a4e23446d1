/*
 * Response that groups countries under an initial string. Each group holds a list of CountriesBean
 * entries, each with a name, a code and an ntac value.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class GetCountryInfo {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Groups are kept as received: this class neither sorts them nor checks that each name starts
     * with its group's initial.
     */
    public static class DataBean {
        private String initial;
        private List<CountriesBean> countries;

        public String getInitial() {
            return initial;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public static class CountriesBean {
            private String cname;
            private String code;
            /**
             * ntac is a String, so any leading zeros or symbols are kept as received.
             */
            private String ntac;

            public String getCname() {
                return cname;
            }

            public String getCode() {
                return code;
            }

            public String getNtac() {
                return ntac;
            }
        }
    }
}
