package com.spark.peak.scan;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.utils.CameraHelper;

import java.io.IOException;

/**
 * This file will view the current camera preview that is seen by the camera
 **/
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "ContentValues";
    private final Activity activity;
    private final SurfaceHolder holder;
    /**
     * Null until openCamera runs on the camera thread, and again after surfaceDestroyed.
     */
    private Camera camera;
    private CameraHandler cameraThread = null;

    public CameraPreview(Activity context) {
        super(context);
        this.activity = context;
        holder = getHolder();

        // Set a callback to be notified when the Surface is created/modified
        this.holder.addCallback(this);

        // Deprecated setting, but required on Android versions prior to 3.0
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * This blocks the UI thread until the camera thread has finished opening the camera.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // the surface has been created, acquire the camera and tell it where to draw.
        // Run init camera in a background thread
        requestPreview();
    }

    /**
     * Runs on the CameraHandler thread. Camera.open() is the fallback when the helper returns no
     * instance. A null from that call ends up in the NullPointerException branch, which shows a
     * toast and closes the activity.
     */
    private void openCamera() {
        if (CameraHelper.checkCameraHardware(getContext())) {
            this.camera = CameraHelper.getCameraInstance();
            if (this.camera == null) {
                this.camera = Camera.open();
            }
            try {
                // Tell the camera to display the preview
                this.camera.setPreviewDisplay(this.holder);
                this.camera.startPreview();
            } catch (IOException e) {
                Log.d(TAG, "Error setting camera preview: " + e.getMessage());
            } catch (NullPointerException e){
                Toast toast = Toast.makeText(getContext(),"相机初始化失败",Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
                activity.finish();
            }
        } else {
            Toast toast = Toast.makeText(getContext(), "找不到照相机", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    private void requestPreview() {
        // Create the camera thread if required
        if (cameraThread == null) {
            // The thread is created here and quit when the surface is destroyed.
            cameraThread = new CameraHandler();
        }
        // The caller holds the monitor across both post and wait. notifyWaiter on the camera
        // thread needs the same monitor, so it can't run until wait() releases it, and the notify
        // can't be lost.
        synchronized (cameraThread) {
            // Post a task to the cameraThread handler, and wait for it to complete
            // The callback openCamera() will set the camera
            cameraThread.postAndWait();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Take care of releasing the Camera preview resources
        // We should close the camera so that other apps can use it
        if (camera != null) {
            // Flash is turned off before release. camera is set to null so later calls don't touch
            // a released instance.
            CameraHelper.setFlashLight(false);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();       // Release the Camera instance
            camera = null;
        }
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.holder.getSurface() == null) {
            // Preview surface does not exist
            return;
        }
        // If camera is null or no preview is running, the exception is swallowed.
        try {
            // Stop preview before making changes
            this.camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // A null camera here is caught and logged rather than crashing.
        try {
            // Start preview with new settings
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
            CameraHelper.setDisplayOrientation(activity);
            // Focus runs once. On success the camera switches to continuous-picture focus.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera1) {
                    if (success) {
                        configureFocus();
                        camera1.cancelAutoFocus();
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Requires an open camera. It is only called from the autofocus callback.
     */
    private void configureFocus() {
        Camera.Parameters params = this.camera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        CameraHelper.setCameraMode(0);
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        this.camera.setParameters(params);
        this.camera.cancelAutoFocus();
    }

    /**
     * Setup the background camera thread
     */
    class CameraHandler extends HandlerThread {
        Handler handler = null;

        CameraHandler() {
            super("CameraHandlerThread");
            // getLooper() waits until the started thread has a looper, so the Handler is built on
            // the camera thread.
            start();    // must call start() or else the handler will not be initialised
            handler = new Handler(getLooper());
        }

        // Notify the waiting thread that the camera is set
        void notifyWaiter() {
            synchronized (this) {
                notify();
            }
        }

        // Post to the CameraHandler thread and wait for the camera to open
        void postAndWait() {
            handler.post(() -> openCameraAndNotify());
            try {
                synchronized (this) {
                    // wait for openCamera() to call notify()
                    wait();
                }
            } catch (InterruptedException ex) {
                // If interrupted, this returns without waiting, and camera may still be null.
                Log.w(TAG, "wait was interrupted");
            }
        }

        // Encapsulate the call to openCamera()
        final void openCameraAndNotify() {
            openCamera();
            notifyWaiter();
        }
    }

    public void takePicture(final Object shutterCallback,
                            final Object jpegCallback,
                            final Camera.PictureCallback pictureCallback) {
        // Shutter and raw callbacks are passed as null. pictureCallback receives the JPEG data.
        this.camera.takePicture(null, null, pictureCallback);
    }
}
