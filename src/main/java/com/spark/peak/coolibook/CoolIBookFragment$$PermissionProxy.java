/*
 * Routes MPermissions callbacks for the camera request code to the matching CoolIBookFragment
 * methods: a grant starts scanning, a denial shows a toast, and the rationale hook is invoked. Any
 * other request code reaches the default branch and is ignored.
 */
package com.spark.peak.coolibook;

import com.zhy.m.permission.PermissionProxy;

public class CoolIBookFragment$$PermissionProxy implements PermissionProxy<CoolIBookFragment> {


    @Override
    public void grant(CoolIBookFragment target, int requestCode) {
        switch (requestCode) {
            case CoolIBookFragment.CAMERA_PERMISSION_REQUEST_CODE:
                target.onCameraPermissionGranted();
                break;
            default:
                break;
        }
    }


    @Override
    public void denied(CoolIBookFragment target, int requestCode) {
        switch (requestCode) {
            case CoolIBookFragment.CAMERA_PERMISSION_REQUEST_CODE:
                target.onCameraPermissionDenied();
                break;
            default:
                break;
        }
    }


    @Override
    public void rationale(CoolIBookFragment target, int requestCode) {
        switch (requestCode) {
            case CoolIBookFragment.CAMERA_PERMISSION_REQUEST_CODE:
                target.showCameraRationale();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean needShowRationale(int requestCode) {
        // Answers true only for CAMERA_PERMISSION_REQUEST_CODE, so the library may call rationale
        // for that code and for no other.
        switch (requestCode) {
            case CoolIBookFragment.CAMERA_PERMISSION_REQUEST_CODE:
                return true;
            default:
                return false;
        }
    }


}
