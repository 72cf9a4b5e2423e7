// Stand-in for MPermissions' @PermissionGrant, which can't be had here: marks the granted
// handler for a request code; the checked-in $$PermissionProxy classes do the routing.
package com.zhy.m.permission;

public @interface PermissionGrant {
    int value();
}
