/*
 * Checks the purchased-lesson screen and the comment screen it leads to, with a test user logged
 * in before each test. The lesson screen must show the title, validity and a catalogue fragment,
 * open the dialer for the service number, and offer a comment for an owned lesson not yet
 * commented. A submitted comment finishes the comment screen and turns the lesson screen's button
 * to a disabled done state. The comment screen refuses empty text, a lesson the user doesn't own
 * and one already commented.
 */
package com.spark.peak.ui.study.lessons;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.ui.mine.order.comment.OrderCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonsActivityTest extends AppTest {

    /** 13800000001 owns L01 (not yet commented) and L13 (commented), not L02. */
    @Before
    public void logIn() {
        login("13800000001", "123456");
    }

    private static Intent lesson(Class<?> screen, String key) {
        // Both screens read the lesson key from the "key" extra, so one builder serves each.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", key);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLessonAndItsCatalogueThenTakesAComment() {
        LessonsActivity a = start(LessonsActivity.class, lesson(LessonsActivity.class, "L01"));
        assertEquals("初一数学同步精讲（上）", text(a, R.id.tv_title));
        assertEquals("购买后365天内有效", text(a, R.id.tv_time));
        assertEquals("去评论", text(a, R.id.tv_buy));
        // The catalogue fragment's root view is the ListView itself. Its items are plain strings:
        // a summary of lesson count and size first, then chapter titles, then indented sections.
        ListView catalogue = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.fl_lessons).getView();
        assertEquals("共6课时  300M", catalogue.getAdapter().getItem(0));
        assertEquals("第1章", catalogue.getAdapter().getItem(1));
        assertEquals("    第1节  40M", catalogue.getAdapter().getItem(2));

        click(a, R.id.tv_service);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(a, R.id.tv_buy);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records a started activity without launching it, so the comment screen is
        // started by hand from the captured intent.
        OrderCommentActivity comment = start(OrderCommentActivity.class, next);
        type(comment, R.id.et_comment, "讲得很清楚");
        click(comment, R.id.tv_submit);
        assertTrue(comment.isFinishing());
        // The lesson screen, still alive, must update its button without a restart once the
        // comment goes through.
        assertEquals("已评论", text(a, R.id.tv_buy));
        assertFalse(a.findViewById(R.id.tv_buy).isEnabled());
    }

    @Test
    public void commentNeedsTextAndAnOwnedUncommentedLesson() {
        // The screen is started directly with L02, which the user doesn't own. The empty-text
        // check must come before the ownership check.
        OrderCommentActivity comment = start(OrderCommentActivity.class, lesson(OrderCommentActivity.class, "L02"));
        click(comment, R.id.tv_submit);
        assertEquals("请输入评论内容", toast());
        type(comment, R.id.et_comment, "不错");
        click(comment, R.id.tv_submit);
        assertEquals("购买后才能评论", toast());
        // A refused comment leaves the screen open.
        assertFalse(comment.isFinishing());

        // L13 is owned but already commented, so a second comment is refused.
        comment = start(OrderCommentActivity.class, lesson(OrderCommentActivity.class, "L13"));
        type(comment, R.id.et_comment, "再评一次");
        click(comment, R.id.tv_submit);
        assertEquals("已评论过该课程", toast());
    }
}
