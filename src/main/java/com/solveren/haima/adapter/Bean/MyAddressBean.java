/*
 * Shape of an address-list reply: an int code, a msg and a list of DataBean rows. There is no
 * constructor or setter, so nothing here assigns these fields. Unset, they read as 0 or null, and
 * getData then returns null.
 */
package com.solveren.haima.adapter.Bean;

import java.util.List;

public class MyAddressBean {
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
     * Seller rows (m/addr) carry saddrId and efault, buyer rows (u/addr) addrId and isDefault.
     */
    public static class DataBean {
        private String contacts;
        private String phoneNum;
        private String address;
        private String stateName;
        private String cityName;
        private String regionName;
        /**
         * A boxed Integer, so a row lacking this id returns null, and unboxing that into an int
         * throws.
         */
        private Integer saddrId;
        /**
         * Primitive fields: when unset, efault reads 0 and isDefault reads false.
         */
        private int efault;
        private Integer addrId;
        private boolean isDefault;

        public String getContacts() {
            return contacts;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAddress() {
            return address;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getRegionName() {
            return regionName;
        }

        public Integer getSaddrId() {
            return saddrId;
        }

        public int getEfault() {
            return efault;
        }

        public Integer getAddrId() {
            return addrId;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
