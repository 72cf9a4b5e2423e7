/*
 * Routes permission results for MainActivity by request code. Code 273, the code
 * requestAppPermissions uses, calls onPermissionsGranted or onPermissionsDenied, and any other
 * code does nothing. No rationale handler exists, so rationale never calls back and
 * needShowRationale returns false for every code.
 */
package com.spark.peak.main;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {
  @Override
  public void grant(MainActivity source, int requestCode) {
    switch (requestCode) {
      case 273:
        source.onPermissionsGranted();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MainActivity source, int requestCode) {
    switch (requestCode) {
      case 273:
        source.onPermissionsDenied();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MainActivity source, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
    return false;
  }
}
