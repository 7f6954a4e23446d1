/*
 * Carries a chat room message's sender nickname and text as a custom attachment, reading them from
 * a JSON object and writing them back under the same keys, "nickName" and "newsText".
 */
package com.solveren.haima.NimSdk.message.attachment;

import com.alibaba.fastjson.JSONObject;
import com.solveren.haima.NimSdk.common.CustomAttachment;

public class ChatRoomAttachment extends CustomAttachment {

    private String nickName;
    private String newsText;

    public ChatRoomAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        nickName = data.getString("nickName");
        newsText = data.getString("newsText");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nickName", nickName);
        data.put("newsText", newsText);
        return data;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNewsText() {
        return newsText;
    }

    public void setNewsText(String newsText) {
        this.newsText = newsText;
    }
}
