// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): static service shortcuts.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

public final class NIMSDK {
    private NIMSDK() {
    }

    public static AuthService getAuthService() {
        return NIMClient.getService(AuthService.class);
    }
}
