// Stand-in for the NetEase IM UIKit: list of user-card observers.
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public synchronized void notifyUserInfoChanged(List<String> accounts) {
        for (UserInfoObserver o : new ArrayList<>(observers)) {
            o.onUserInfoChanged(accounts);
        }
    }
}
