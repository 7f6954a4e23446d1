// Stand-in for the NetEase IM UIKit: a "+" button of a chat; the hosting message screen binds it to its container.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    /** What the hosting screen offers to its actions. */
    public interface Container {
        Activity getActivity();

        String getAccount();

        SessionTypeEnum getSessionType();

        void sendMessage(IMMessage message);
    }

    private final int iconResId;
    private final int titleId;
    private transient Container container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    public String getAccount() {
        return container.getAccount();
    }

    public SessionTypeEnum getSessionType() {
        return container.getSessionType();
    }

    protected void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }

    /** A request code owned by this action (distinct per button position). */
    protected int makeRequestCode(int code) {
        return ((index + 1) << 8) + (code & 0xff);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
