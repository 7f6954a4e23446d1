/*
 * Receives the outcome of a login-token update made during a mask update and records it through
 * the info or error method of the object that TokenMaskManager.access$10400 returns for the
 * enclosing manager. Each step catches every Throwable and hands it to ExceptionLogger, so no
 * failure reaches the caller.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionLogger;
import com.mobile.auth.gatewayauth.manager.base.RequestError;

class TokenMaskManager$9 implements RequestCallback {
    final /* synthetic */ TokenMaskManager this$0;

    TokenMaskManager$9(TokenMaskManager tokenMaskManager) {
        this.this$0 = tokenMaskManager;
    }

    @Override
    public void onError(Object requestError) {
        try {
            // A non-RequestError argument throws ClassCastException here, which the catch logs.
            handleUpdateFailure((RequestError) requestError);
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }

    @Override
    public void onSuccess(Object token) {
        try {
            handleUpdateSuccess((String) token);
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }

    /**
     * The token is not used; only a success message is written.
     */
    public void handleUpdateSuccess(String token) {
        try {
            TokenMaskManager.access$10400(this.this$0).info("Update LoginToken success when update mask!");
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }

    public void handleUpdateFailure(RequestError error) {
        try {
            // A null error is logged with an empty detail string.
            TokenMaskManager.access$10400(this.this$0).error("Update LoginToken failed when update mask!", error == null ? "" : error.toString());
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }
}
