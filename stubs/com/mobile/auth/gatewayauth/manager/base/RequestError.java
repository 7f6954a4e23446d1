// Stand-in for the Aliyun number-auth SDK (gatewayauth): an error passed to a RequestCallback.
package com.mobile.auth.gatewayauth.manager.base;

public class RequestError {
    private final String code;
    private final String msg;

    public RequestError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RequestError{code=" + code + ", msg=" + msg + "}";
    }
}
