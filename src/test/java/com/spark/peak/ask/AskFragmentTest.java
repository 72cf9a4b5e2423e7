/*
 * Tests the ask tab of the main screen. The waiting list loads ten rows and more on a pull, and
 * the explained list shows answered rows. A grade and tag popup filters the rows. A guest is sent
 * to login for asking or photo search. A signed-in user's buttons start the scan and ask screens,
 * and the waiting list shows a new ask first once the ask screen returns. The static helpers find
 * the tab's fragment and its visible child list, lay the list out tall enough to bind every row,
 * and read one text per row, so other tests reuse them.
 */
package com.spark.peak.ask;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.main.MainActivity;
import com.spark.peak.pleasejj.PleaseJjActivity;
import com.spark.peak.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.AskStore;

import static com.spark.peak.main.MainActivityTest.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AskFragmentTest extends AppTest {

    /** The ask tab, its first-visit help closed. */
    public static MainActivity askTab() {
        MainActivity main = launch();
        click(main, R.id.rb_ask);
        // The first visit covers the tab with help, which is closed so later taps reach the tab
        // itself.
        click(main, R.id.iv_close);
        return main;
    }

    /** Taps a view of the ask tab (the screen holds other title bars too). */
    public static void tap(MainActivity main, int id) {
        // The fragment tagged 2 is the ask tab. Its view exists only once the tab has been opened,
        // as askTab does.
        main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The question list shown in the ask tab (the waiting or the explained one). */
    public static RecyclerView questions(MainActivity main) {
        Fragment ask = main.getSupportFragmentManager().findFragmentByTag("2");
        for (Fragment list : ask.getChildFragmentManager().getFragments()) {
            // Of the child fragments, only the one not hidden is the list in view.
            if (!list.isHidden()) {
                RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.recycler_view);
                // A layout of 1080 by 100000 pixels leaves room for every row, so each position
                // gets a bound holder for column to read.
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 100000);
                return rows;
            }
        }
        throw new AssertionError("no list shown");
    }

    public static List<String> column(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A row without a bound holder fails here on null, which is why the lists are laid out
            // tall first.
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Pulls the list up at its end, as a finger would, which loads the next page. */
    private static void pullUp(RecyclerView rows) {
        // The touches go to the list's parent. A drag from y 400 to y 100 is a 300-pixel pull
        // upward.
        View layout = (View) rows.getParent();
        // All three events share one timestamp, so the drag has no duration.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aGuestPagesThroughTheWaitingQuestionsAndSeesTheExplainedOnes() {
        MainActivity main = askTab();
        RecyclerView rows = questions(main);
        // The first page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("光的折射", column(rows, R.id.tv_title).get(1));
        assertEquals("已有2人同问，还差8人同问", column(rows, R.id.tv_ask_too_count).get(1));
        rows.layout(0, 0, 1080, 100000);
        pullUp(rows);
        rows = questions(main);
        // The pull loaded another page on top of the first ten.
        assertTrue(rows.getAdapter().getItemCount() > 10);
        assertTrue(column(rows, R.id.tv_title).contains("一元一次方程怎么移项"));

        tap(main, R.id.rb_done);
        rows = questions(main);
        assertEquals("apple 的复数", column(rows, R.id.tv_title).get(0));
        // Explained rows show the explained footer and hide the waiting one.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_bottom_hadjj).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_bottom_waitjj).getVisibility());
    }

    @Test
    public void theListsAreFilteredByGradeAndTag() {
        LoginActivityTest.login("13800000001", "123456");
        MainActivity main = askTab();
        // signed in, no grade picked (全部 sends ""): every grade, not only the user's 初二
        assertTrue(column(questions(main), R.id.tv_grade).containsAll(List.of("四年级", "初二")));
        tap(main, R.id.title_bar_left_txt);
        // The filter popup is the latest one the app showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(popup, R.id.recycler_view_grade, "四年级");
        pick(popup, R.id.recycler_view_question_type, "数学");
        // The choices apply only once ok is tapped.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = questions(main);
        assertTrue(column(rows, R.id.tv_title).contains("两位数乘法"));
        // Every row, not just the expected one, must match both the grade and the tag.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertEquals("四年级", column(rows, R.id.tv_grade).get(i));
            assertEquals("数学", column(rows, R.id.tv_tag).get(i));
        }

        tap(main, R.id.title_bar_left_txt);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(popup, R.id.recycler_view_grade, "初二");
        // Picking 全部 for the type drops the tag filter, so English rows come back.
        pick(popup, R.id.recycler_view_question_type, "全部");
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(column(questions(main), R.id.tv_tag).contains("英语"));
    }

    /**
     * Lays the popup's list out so every cell is bound, then clicks the cell whose title matches.
     * An absent title gives -1 and a null holder.
     */
    private static void pick(PopupWindow popup, int list, String title) {
        RecyclerView cells = (RecyclerView) popup.getContentView().findViewById(list);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 5000);
        int i = column(cells, R.id.tv_title).indexOf(title);
        cells.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void aGuestIsSentToLoginToAskOrSearchByPhoto() {
        MainActivity main = askTab();
        tap(main, R.id.iv_please_jj);
        // getNextStartedActivity consumes the intent, so the second check sees only the second
        // tap's screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.title_bar_right_txt);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserAsksAQuestionWhichTheWaitingListShowsAfterRefreshing() {
        LoginActivityTest.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = askTab();
        tap(main, R.id.title_bar_right_txt);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("jingjiang", scan.getStringExtra("type"));

        tap(main, R.id.iv_please_jj);
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PleaseJjActivity.class.getName(), ask.getComponent().getClassName());
        // The ask is added straight to the server's store, with a late date, and is expected at
        // the top after the refresh.
        AskStore.Ask asked = new AskStore.Ask();
        asked.id = "t-refresh";
        asked.askTitle = "刚问的问题";
        asked.askUserId = "1";
        asked.grade = 8;
        asked.createDate = "2099-01-01 00:00:00";
        server.ask.asks.add(asked);
        try {
            // A RESULT_OK with no data from the ask screen is expected to refresh the waiting
            // list.
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
            ShadowLooper.idleMainLooper();
            assertEquals("刚问的问题", column(questions(main), R.id.tv_title).get(0));
        } finally {
            // Removed in finally, so the added ask never shows up in other tests.
            server.ask.asks.remove(asked);
        }
    }
}
