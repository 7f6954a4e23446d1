// Stand-in for XXPermissions (old API): result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: the granted permissions; isAll: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the denied permissions; quick: at least one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
