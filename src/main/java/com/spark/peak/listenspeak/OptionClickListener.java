/*
 * Turns touch events on a RecyclerView into row clicks. onInterceptTouchEvent feeds each event to
 * a GestureDetector, and when that detector reports a completed single tap, the row under the
 * touch point and its adapter position are passed to the listener.
 */
package com.spark.peak.listenspeak;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView row with the row's view and adapter position.
 */
public class OptionClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final GestureDetector detector;
    private final OnItemClickListener listener;

    public OptionClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // GestureDetector.onTouchEvent returns this value when the finger lifts from a
                // single tap, while the default onDown returns false, so only a completed tap
                // counts as a click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && detector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Never intercepts, so the rows and RecyclerView scrolling still receive every event, and
        // the click is reported alongside them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
