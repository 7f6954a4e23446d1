package com.solveren.haima.NimSdk.common;

import com.alibaba.fastjson.JSONObject;

/**
 * A custom message of a type this app does not know; keeps its data as received.
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private JSONObject data;

    public DefaultCustomAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }

    public String getContent() {
        return data == null ? "" : data.toJSONString();
    }
}
