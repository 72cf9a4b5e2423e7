// Stand-in for MPermissions' PermissionProxy, which can't be had here: the interface the checked-in
// Xxx$$PermissionProxy classes implement; MPermissions calls it.
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
