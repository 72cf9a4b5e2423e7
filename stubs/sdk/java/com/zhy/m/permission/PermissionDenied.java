// Stand-in for MPermissions' @PermissionDenied, which can't be had here: marks the denied
// handler for a request code; the checked-in $$PermissionProxy classes do the routing.
package com.zhy.m.permission;

public @interface PermissionDenied {
    int value();
}
