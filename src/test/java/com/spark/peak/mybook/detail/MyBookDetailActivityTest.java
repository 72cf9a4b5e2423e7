package com.spark.peak.mybook.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.bean.BookBean;
import com.spark.peak.coolibookbackup.CoolIBookFragment;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.personaltailor.PersonalTailorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's screen, as a row of the books tab opens it: its header and the same four pages as the tab. */
public class MyBookDetailActivityTest extends AppTest {

    /** The book's screen as the tab's list opens it. */
    public static ActivityController<MyBookDetailActivity> open(String bookId, String bookName) {
        Intent intent = MyBookDetailActivity.newIntent(RuntimeEnvironment.getApplication(), bookId)
                .putExtra("from", "fromCoolIBook").putExtra("bookName", bookName);
        ActivityController<MyBookDetailActivity> controller = Robolectric.buildActivity(MyBookDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The page of the book's pager at that position (0 resources, 1 tests, 2 wrong questions, 3 service). */
    public static View page(MyBookDetailActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.book_view_pager);
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @After
    public void noTestPending() {
        CoolIBookFragment.pendingTestTab = false;
    }

    @Test
    public void showsTheBookAndItsPagesAndReopensOnTheTestsAfterOne() {
        LoginActivityTest.login("13800000001", "123456");
        ActivityController<MyBookDetailActivity> controller = open("2", "八年级上册英语");
        MyBookDetailActivity a = controller.get();
        assertEquals("八年级上册英语", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals("八年级上册英语同步练习", ((TextView) a.findViewById(R.id.tv_book_desc)).getText().toString());
        ViewPager pager = a.findViewById(R.id.book_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        click(a, R.id.rb_service);
        assertEquals(3, pager.getCurrentItem());

        // the book has questions and tests: the personal tailor entry opens with the book
        click(a, R.id.tv_personal_tailor);
        Intent tailor = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalTailorActivity.class.getName(), tailor.getComponent().getClassName());
        assertEquals("2", ((BookBean) tailor.getParcelableExtra("bookBean")).id);

        // a test started from the tests page; back from its report, the screen shows the tests page again
        page(a, 1).findViewById(R.id.iv_before_study).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PatchTestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rb_resource);
        MyBookDetailActivity.resumeFromEdit = true; // as the report screen sets it on the way back
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(MyBookDetailActivity.pendingResumeToTest);
    }

    @Test
    public void aBookWithoutQuestionsHasNoTailorEntryAndAnUnknownBookIsRefused() {
        MyBookDetailActivity a = open("1", "七年级上册数学").get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_personal_tailor).getVisibility());

        open("9", "不存在").get();
        assertEquals("未找到该书", toast());
    }
}
