package com.spark.peak.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.Surface;

import com.spark.peak.PeakApplication;

/**
 * The camera the photo screen opened (one at a time, kept here so the light and orientation reach it).
 */
public class CameraHelper {

    private static Camera camera;
    /** The camera id opened: 0 the back camera. */
    private static int cameraMode;

    public static boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(PeakApplication.getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** The opened camera, or null when it can't be opened. */
    public static Camera getCameraInstance() {
        try {
            camera = Camera.open(cameraMode);
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera;
    }

    public static void setFlashLight(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            // released, or no flash
        }
    }

    /** Turns the preview to match the screen's rotation. */
    public static void setDisplayOrientation(Activity activity) {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraMode, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360);
    }

    public static void setCameraMode(int mode) {
        cameraMode = mode;
    }
}
