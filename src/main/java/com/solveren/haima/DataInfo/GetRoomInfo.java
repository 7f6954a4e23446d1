/*
 * Response whose data holds a single roomid string.
 */
package com.solveren.haima.DataInfo;

public class GetRoomInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing section shows up as null from getData(), and a missing id shows up as null
         * from getRoomid(); both should be checked in that order.
         */
        private String roomid;

        public String getRoomid() {
            return roomid;
        }
    }
}
