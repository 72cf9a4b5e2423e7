/*
 * Follows a signed-in user from the personal-tailor screen into the book's test list. It checks
 * the book name and the icon that marks each study stage done or not. After a test is marked
 * answered on the server, it checks that the icons refresh on resume and that a stage opens its
 * test. The @After hook removes that server mark so other tests see the seeded answers.
 */
package com.spark.peak.continuedo;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.personaltailor.PersonalTailorActivity;
import com.spark.peak.personaltailor.PersonalTailorActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Doing a book's tests from its personal tailor: the book, which tests are done, starting one. */
public class ContinueDoActivityTest extends AppTest {

    private static int icon(ContinueDoActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void restore() {
        server.pages.answered.get("1").remove("t22");
    }

    @Test
    public void showsTheBookAndItsDoneTestsAndStartsOne() {
        LoginActivityTest.login("13800000001", "123456");
        PersonalTailorActivity tailor = PersonalTailorActivityTest.open();
        click(tailor, R.id.tv_continue_do);
        // Built through a controller rather than start so the test can pause and resume this same
        // activity later.
        ActivityController<ContinueDoActivity> controller =
                Robolectric.buildActivity(ContinueDoActivity.class, shadowOf(tailor).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        ContinueDoActivity a = controller.get();
        assertEquals("八年级上册英语", ((TextView) a.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals(R.mipmap.middle_0, icon(a, R.id.iv_middle_study));

        // the while-studying test handed in meanwhile shows done on return
        server.pages.markAnswered("1", "t22", 4);
        // Only the resume makes the screen refetch; the server change alone leaves the icons as
        // they were.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.mipmap.middle_1, icon(a, R.id.iv_middle_study));
        assertEquals(R.mipmap.after_0, icon(a, R.id.iv_after_study));

        // The after-study stage is still undone, so tapping it starts its test with that stage's
        // relate id t23 and its title.
        click(a, R.id.iv_after_study);
        Intent test = shadowOf(a).getNextStartedActivity();
        assertEquals(PatchTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("t23", test.getStringExtra("bookRelateId"));
        assertEquals("学后测试", test.getStringExtra("title"));
    }
}
