/*
 * Passes each touch to a GestureDetector first and hands it to the Fresco view only when the
 * detector does not consume it. A confirmed single tap is reported to the listener, if one is set.
 */
package com.spark.peak.widget.photoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/** A Fresco image view for the full-screen preview: shows the picture at a URL and reports single taps. */
public class PhotoView extends SimpleDraweeView {

    private OnViewTapListener tapListener;
    private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
            }
            return true;
        }
    });

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The string is parsed as a Uri for Fresco to load.
     */
    public void setPhotoUri(String uri) {
        setImageURI(Uri.parse(uri));
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
