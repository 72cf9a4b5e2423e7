/*
 * Routes runtime-permission outcomes for CoolIBookFragment by request code. Code 544 is the
 * fragment's REQUEST_CAMERA (0x220): a grant calls onCameraPermissionGranted, a denial calls
 * onCameraPermissionDenied, and a rationale request calls showCameraRationale. Any other code does
 * nothing.
 */
package com.spark.peak.coolibookbackup;

import com.zhy.m.permission.PermissionProxy;

public class CoolIBookFragment$$PermissionProxy implements PermissionProxy<CoolIBookFragment> {

    @Override
    public void grant(CoolIBookFragment source, int requestCode) {
        switch (requestCode) {
            case 544:
                source.onCameraPermissionGranted();
                break;

        }
    }

    @Override
    public void denied(CoolIBookFragment source, int requestCode) {
        switch (requestCode) {
            case 544:
                source.onCameraPermissionDenied();
                break;

        }
    }

    @Override
    public void rationale(CoolIBookFragment source, int requestCode) {
        switch (requestCode) {
            case 544:
                source.showCameraRationale();
                break;

        }
    }

    /**
     * Only 544 asks for a rationale to be shown; every other request code returns false.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 544:
                return true;
        }
        return false;
    }
}
