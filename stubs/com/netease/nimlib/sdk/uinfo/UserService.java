// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): user cards.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /** Never null: an account nobody described gets its account as name and no extension. */
    NimUserInfo getUserInfo(String account);
}
