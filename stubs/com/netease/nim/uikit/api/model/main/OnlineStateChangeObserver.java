// Stand-in for the NetEase IM UIKit: online state of accounts changed.
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onOnlineStateChange(Set<String> accounts);
}
