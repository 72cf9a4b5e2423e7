/*
 * Robolectric tests of the order list, using PurchaseTest's accounts and api(). A page is ten
 * orders, and pulling up at the end adds a second page, capped by the server's total. Pulling down
 * at the top goes back to ten, and a row opens the order detail. A signed-out user gets a login
 * toast, and pulling for more leaves the list empty. An account with no orders gets an extra empty
 * view, which a refresh does not duplicate. pull() drags the refresh view in four touch events.
 */
package com.spark.peak.myorder;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.spark.peak.R;
import com.spark.peak.bean.MyOrderBean;
import com.spark.peak.confirmpurchase.PurchaseTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;

public class OrderActivityTest extends PurchaseTest {

    /** As the "my zone" tab opens it. */
    private static OrderActivity open() {
        return start(OrderActivity.class, OrderActivity.newIntent(RuntimeEnvironment.getApplication()));
    }

    /** Drags a finger dy pixels down (up when negative) over the view. */
    private static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // With dy = -300, y goes 300, 150, 0, 0, an upward drag. With dy = 300, it goes 300, 450,
        // 600, 600. The two moves give the layout an intermediate point, and the event times run
        // 0, 10, 20 and 30 ms after t.
        int[] ys = {300, 300 + dy / 2, 300 + dy, 300 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesLoadMoreAndRefresh() {
        login(BUYER, "123456");
        OrderActivity a = open();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A direct request with 1 and "100" gives the total the server reports. After loading
        // more, the list should hold the smaller of 20 and that total, so a total of 14 gives 14.
        MyOrderBean all = api().orders(1, "100").blockingFirst().data;
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        pull(a.findViewById(R.id.refresh), -300);
        assertEquals(Math.min(20, all.getTotal()), list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pull(a.findViewById(R.id.refresh), 300);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensItsDetail() {
        login(BUYER, "123456");
        OrderActivity a = open();
        tap(a.findViewById(R.id.recycler_view), 0);
        assertEquals(OrderDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Signed out: the server refuses the list, and pulling up for more then asks nothing. */
    @Test
    public void refusedListCanStillBePulled() {
        // No login here, so the server refuses the request.
        OrderActivity a = open();
        assertEquals("请先登录", toast());
        pull(a.findViewById(R.id.refresh), -300);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void noOrdersShowsTheEmptyImage() {
        login(NEWCOMER, "123456");
        OrderActivity a = open();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Two children under the content frame are the screen's layout plus the empty image.
        assertEquals(2, content.getChildCount());
        pull(a.findViewById(R.id.refresh), 300);
        // After a refresh there are still two, so the empty image is not added a second time.
        assertEquals(2, content.getChildCount());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
