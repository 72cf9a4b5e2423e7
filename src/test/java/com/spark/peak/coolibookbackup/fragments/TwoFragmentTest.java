/*
 * Covers the tests tab of the book host. One test checks the done state of each stage, starts the
 * middle-stage test, then pauses and resumes the host and expects the pager back on the tests
 * page. The other test checks the empty state of a book with no tests. @Before trims the server's
 * shelf to one book. @After clears the static MyBookDetailActivity.pendingResumeToTest, since both
 * outlive a single test.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.coolibookbackup.BookTabHost;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;
import com.spark.peak.patchtest.PatchTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's tests page: which of the before, while and after studying tests the user handed in, and starting one. */
public class TwoFragmentTest extends AppTest {

    /**
     * Reads which drawable resource the icon was created from; the expected mipmaps end in 1 for
     * done and 0 for not done.
     */
    private static int icon(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void noTestPending() {
        MyBookDetailActivity.pendingResumeToTest = false;
    }

    /** One book on the shelf of 13800000001, as seeded (other tests add to it). */
    @Before
    public void oneBook() {
        // Replaces the shelf of user "1" with a one-book list, undoing whatever other tests added.
        server.books.shelves.put("1", new ArrayList<>(List.of("1")));
    }

    @Test
    public void showsWhichTestsAreDoneAndStartsOneThenTheTabReopensOnIt() {
        LoginActivityTest.login("13800000001", "123456");
        // setup() runs the host through create, start and resume; idling then lets its loading
        // finish before a tab is chosen.
        ActivityController<BookTabHost> controller = Robolectric.buildActivity(BookTabHost.class).setup();
        ShadowLooper.idleMainLooper();
        BookTabHost host = controller.get();
        click(host, R.id.rb_test);
        ViewPager pages = host.findViewById(R.id.book_view_pager);
        // Reads the fragment the adapter holds for position 1, so its view can be checked without
        // swiping.
        View page = ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        // For this reader, only the before-study test is marked done.
        assertEquals(R.mipmap.before_1, icon(page, R.id.iv_before_study));
        assertEquals(R.mipmap.middle_0, icon(page, R.id.iv_middle_study));
        assertEquals(R.mipmap.after_0, icon(page, R.id.iv_after_study));

        page.findViewById(R.id.iv_middle_study).performClick();
        ShadowLooper.idleMainLooper();
        Intent test = shadowOf(host).getNextStartedActivity();
        assertEquals(PatchTestActivity.class.getName(), test.getComponent().getClassName());
        // The middle test's relate id and its title travel as extras.
        assertEquals("t12", test.getStringExtra("bookRelateId"));
        assertEquals("学中测试", test.getStringExtra("title"));

        // After switching tabs, a pause and resume must bring the pager back to index 1, the tests
        // page, because a test was started from it.
        click(host, R.id.rb_resource);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.book_view_pager)).getCurrentItem());
    }

    @Test
    public void aBookWithoutTestsShowsItsEmptyImage() {
        // This reader's book 3 has no tests.
        LoginActivityTest.login("13900000002", "123456");
        View page = MyBookDetailActivityTest.page(MyBookDetailActivityTest.open("3", "四年级上册语文").get(), 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_no_patchtest).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fl_content).getVisibility());
    }
}
