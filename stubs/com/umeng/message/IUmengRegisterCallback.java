// Stand-in for Umeng push: result of PushAgent.register (device token or failure).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
