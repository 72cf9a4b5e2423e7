/*
 * Routes the permission library's callbacks for AskFragment to its handlers by request code. For
 * CAMERA_PERMISSION_REQUEST, grant, denial and rationale each call the matching fragment method.
 * Any other code does nothing.
 */
package com.spark.peak.ask;

import com.zhy.m.permission.PermissionProxy;

public class AskFragment$$PermissionProxy implements PermissionProxy<AskFragment> {
    @Override
    public void grant(AskFragment fragment, int requestCode) {
        switch(requestCode) {
          case AskFragment.CAMERA_PERMISSION_REQUEST:
            fragment.onCameraPermissionGranted();
            break;
        }
    }

    @Override
    public void denied(AskFragment fragment, int requestCode) {
        switch(requestCode) {
          case AskFragment.CAMERA_PERMISSION_REQUEST:
            fragment.onCameraPermissionDenied();
            break;
        }
    }

    @Override
    public void rationale(AskFragment fragment, int requestCode) {
        switch(requestCode) {
          case AskFragment.CAMERA_PERMISSION_REQUEST:
            fragment.showCameraRationale();
            break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch(requestCode) {
          case AskFragment.CAMERA_PERMISSION_REQUEST:
            return true;
          default:
            return false;
        }
    }
}
