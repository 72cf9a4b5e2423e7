/*
 * Binds the camera preview container into PeakCaptureFragment and makes taps on the capture button
 * call its capture method. unbind undoes both and may run only once.
 */
package com.spark.peak.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;

/**
 * Field injection for {@link PeakCaptureFragment}
 */
public class PeakCaptureFragment_ViewBinding implements Unbinder {

    private PeakCaptureFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View captureView;

    @UiThread
    public PeakCaptureFragment_ViewBinding(final PeakCaptureFragment target, View source) {
        this.target = target;

        target.mCameraPreview = Utils.findRequiredViewAsType(source, R.id
                .camera_preview, "field 'mCameraPreview'", FrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_capture, "method 'capture'");
        captureView = view;
        // ButterKnife's debouncing listener drops a tap that comes right after one it just
        // accepted, so a quick double tap calls capture once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.capture();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PeakCaptureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraPreview = null;

        // Removing the listener drops the view's reference to the fragment held by the anonymous
        // class.
        captureView.setOnClickListener(null);
        captureView = null;
    }
}
