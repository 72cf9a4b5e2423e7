// Stand-in for MPermissions' @ShowRequestPermissionRationale, which can't be had here: marks the rationale
// handler for a request code; the checked-in $$PermissionProxy classes do the routing.
package com.zhy.m.permission;

public @interface ShowRequestPermissionRationale {
    int value();
}
