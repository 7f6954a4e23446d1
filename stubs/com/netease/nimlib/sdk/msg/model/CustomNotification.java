// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): a custom (not stored) notification such as "typing".
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.Hub;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private final String from = Hub.get().account;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String content;

    public String getFromAccount() {
        return from;
    }

    /** The receiver while sending; the sender once received. */
    public String getSessionId() {
        return from != null && !from.equals(Hub.get().account) ? from : sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToAccount() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
