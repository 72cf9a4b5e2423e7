/*
 * Routes MPermissions results for the fragment by request code: 544, the fragment's
 * CAMERA_PERMISSION_REQUEST_CODE, maps grant, denial and rationale to onCameraGranted,
 * onCameraDenied and onCameraRationale, and every other code is ignored.
 */
package com.spark.peak.coolibook;

import com.zhy.m.permission.PermissionProxy;

public class CoolIBookFragmentBackup$$PermissionProxy implements PermissionProxy<CoolIBookFragmentBackup> {

    @Override
    public void grant(CoolIBookFragmentBackup target, int requestCode) {
        switch (requestCode) {
            case 544:
                target.onCameraGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(CoolIBookFragmentBackup target, int requestCode) {
        switch (requestCode) {
            case 544:
                target.onCameraDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(CoolIBookFragmentBackup target, int requestCode) {
        switch (requestCode) {
            case 544:
                target.onCameraRationale();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Only the camera code reports true here, so only that request may reach rationale.
        switch (requestCode) {
            case 544:
                return true;
            default:
                return false;
        }
    }
}
