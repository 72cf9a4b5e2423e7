/*
 * Robolectric tests of the message list screen for a logged-in test account. The first page shows
 * ten messages, and tapping a row opens the detail screen with the same title. Leaving that detail
 * by back starts nothing new. At the end of the list, dragging the refresh view upward loads more
 * and brings the count to twelve. At the top, dragging it downward reloads the list back to its
 * first ten. drag() feeds one down, move and up sequence and then idles the main looper, so loads
 * posted there have finished before anything is asserted.
 */
package com.spark.peak.message;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    /** A finger drag on the view from y0 to y1. */
    private static void drag(View view, float y0, float y1) {
        // All three events share t as their down time, and their event times fall 0, 50 and 100 ms
        // after it. x stays at 100, so only y changes.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y1, 0));
        // Without idling, a load triggered by the gesture would still be queued when the caller
        // checks the item count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void messagesArePagedByTen() {
        login("13800000001", "123456");
        MessageActivity a = start(MessageActivity.class);
        // Delivers the first page's answer before the adapter is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("寒假学习计划上线", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        MessageDetailsActivity d = start(MessageDetailsActivity.class, detail);
        assertEquals("寒假学习计划上线", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Back, by the title-bar arrow or the system key, closes the detail over this list and starts nothing.
        click(d, R.id.title_bar_left);
        d.onBackPressed();
        assertTrue(d.isFinishing());
        assertNull(shadowOf(d).getNextStartedActivity());

        // The list must sit at its last row (index 9 of ten) for an upward drag to count as asking
        // for more, not as a refresh.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        drag(a.findViewById(R.id.refresh), 300, 100);
        // Ten rows plus a second page of two gives 12.
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Dragging from y 100 down to 300 at the top is a pull-to-refresh, which replaces the
        // twelve rows with the first page of ten.
        drag(a.findViewById(R.id.refresh), 100, 300);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
