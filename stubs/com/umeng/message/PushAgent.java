// Stand-in for Umeng push (com.umeng.message.PushAgent): there is no push service here. Registration
// reports failure, and no message arrives, so the message handler is not kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available here");
        }
    }

    /** Starts the push statistics of the current launch: nothing to do without the service. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }
}
