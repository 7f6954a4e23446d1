// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): picture attachment (local file path).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {
    private final String path;

    public ImageAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
