// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): robot message attachment (no robot exists here).
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RobotAttachment implements MsgAttachment {
    private final boolean robotSend;

    public RobotAttachment(boolean robotSend) {
        this.robotSend = robotSend;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"robotSend\":" + robotSend + "}";
    }
}
