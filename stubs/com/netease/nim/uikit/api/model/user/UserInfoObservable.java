// Stand-in for the NetEase IM UIKit: user-card observers. The hub's cards stay as the backend created them, so no
// observer would ever be called: none is kept.
package com.netease.nim.uikit.api.model.user;

public class UserInfoObservable {
    public void registerObserver(UserInfoObserver observer, boolean register) {
    }
}
