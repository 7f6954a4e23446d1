// Stand-in for the Aliyun number-auth SDK (gatewayauth): result callback of a manager request.
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback<S, E> {
    void onSuccess(S result);

    void onError(E error);
}
