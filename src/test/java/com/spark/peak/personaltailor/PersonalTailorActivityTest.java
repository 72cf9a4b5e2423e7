/*
 * Opens a book's personal tailor screen from the book detail screen and checks the counts it
 * shows, its help overlay and the three screens its buttons start. open() is public so other tests
 * can reach the same screen the same way. Signed out, the counts request is refused with a toast.
 */
package com.spark.peak.personaltailor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.confirmpurchase.ConfirmPurchaseActivity;
import com.spark.peak.continuedo.ContinueDoActivity;
import com.spark.peak.continueinput.ContinueInputActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal tailor of a book: the user's counts, and on to doing tests, entering wrong questions or the report. */
public class PersonalTailorActivityTest extends AppTest {

    /** The tailor of book 2, as its screen opens it. */
    public static PersonalTailorActivity open() {
        // Book id "2" is opened through its detail screen, and the tailor button there yields the
        // intent used below.
        MyBookDetailActivity book = MyBookDetailActivityTest.open("2", "八年级上册英语").get();
        click(book, R.id.tv_personal_tailor);
        return start(PersonalTailorActivity.class, shadowOf(book).getNextStartedActivity());
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees only
     * what its own click started; a click that starts nothing fails here with a
     * NullPointerException.
     */
    private static String next(PersonalTailorActivity a, int id) {
        click(a, id);
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void showsTheCountsAndLeadsOn() {
        LoginActivityTest.login("13800000001", "123456");
        PersonalTailorActivity a = open();
        // Account 13800000001 has 5 online answers recorded, so the sentence carries the number 5.
        assertEquals("您一共在线做了5个题目", ((TextView) a.findViewById(R.id.tv_online_count)).getText().toString());
        // (the wrong questions entered so far: other screens' tests enter some too)
        assertTrue(((TextView) a.findViewById(R.id.tv_input_count)).getText().toString().matches("您一共录入了纸书上\\d+个错题"));

        // The title bar's right image shows the help overlay, and tapping the overlay hides it
        // again.
        click(a, R.id.title_bar_right_img);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_help).getVisibility());
        click(a, R.id.ll_help);
        assertEquals(View.GONE, a.findViewById(R.id.ll_help).getVisibility());

        assertEquals(ContinueDoActivity.class.getName(), next(a, R.id.tv_continue_do));
        assertEquals(ContinueInputActivity.class.getName(), next(a, R.id.tv_continue_input));
        assertEquals(ConfirmPurchaseActivity.class.getName(), next(a, R.id.tv_submit));
    }

    @Test
    public void signedOutTheCountsAreRefused() {
        // No login has been made in this test, so opening the screen ends in the sign-in prompt.
        open();
        assertEquals("请先登录", toast());
    }
}
