/*
 * Tests the books tab inside BookTabHost. tab(phone) optionally signs in, builds the host through
 * a controller kept in a field and idles the looper; later pause/resume cycles of that controller
 * make the tab reload as on returning to it. The tests cover the banner pager on a fake clock, the
 * layouts for no book, one book and several, the login and camera-permission gates in front of
 * scanning and adding, and how each kind of scanned code is handled. seededShelves resets the
 * server's shelves and the Rx computation scheduler before and after every test.
 */
package com.spark.peak.coolibookbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.addbook.AddBookActivity;
import com.spark.peak.afanti.AFanTiActivity;
import com.spark.peak.answerquestion.AnswerQuesActivity;
import com.spark.peak.bannerdetail.BannerDetailActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.myinfo.MyInfoActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan.ScanActivityTest;
import com.spark.peak.scan2.ScanFailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The books tab: banners, the user's books in their three states, and adding or scanning from it. */
public class CoolIBookFragmentTest extends AppTest {

    /**
     * Kept so a test can pause and resume the same host to make the tab reload.
     */
    private ActivityController<BookTabHost> controller;

    /** The tab as the main screen shows it, with the user (null: nobody) signed in first. */
    private BookTabHost tab(String phone) {
        if (phone != null) {
            LoginActivityTest.login(phone, "123456");
        }
        // setup takes the host through create, start and resume; idling then delivers the tab's
        // first loads.
        controller = Robolectric.buildActivity(BookTabHost.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Expects an activity to have been started; with none, getNextStartedActivity returns null and
     * the call fails.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The seeded shelves: one book for 13800000001, none for 13900000002 (other tests add to them). */
    @Before
    @After
    public void seededShelves() {
        // Wrapped in a new ArrayList because List.of is immutable and adding a book appends to
        // this shelf.
        server.books.shelves.put("1", new ArrayList<>(List.of("1")));
        server.books.shelves.remove("2");
        // Removes the TestScheduler the banner test installs, so later tests get the normal
        // computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void bannersComeWithDotsTurnEverySixSecondsAndOpenTheirPage() {
        TestScheduler clock = new TestScheduler();
        // Timed Rx work on the computation scheduler now moves only when the test advances this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        BookTabHost host = tab(null);
        ViewPager banners = host.findViewById(R.id.viewPager);
        assertEquals(3, banners.getAdapter().getCount());
        // One dot per banner.
        assertEquals(3, ((ViewGroup) host.findViewById(R.id.dot_container)).getChildCount());

        // One six-second tick turns the pager once, from page 0 to page 1.
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, banners.getCurrentItem());
        PagerAdapter adapter = banners.getAdapter();
        ((android.support.v4.app.Fragment) adapter.instantiateItem(banners, 1)).getView().performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/activity/listen", page.getStringExtra("content"));
    }

    @Test
    public void noBookShowsTheAddEntryOneBookItsPagesMoreAList() {
        BookTabHost host = tab(null);
        // With nobody signed in, only the empty layout shows.
        assertEquals(View.VISIBLE, shown(host, R.id.ll_empty));
        assertEquals(View.GONE, shown(host, R.id.tv_add_book));
        assertEquals(View.GONE, shown(host, R.id.ll_resource_container));

        // signed in, the tab reloads when it shows again: the user's one book with its four pages
        LoginActivityTest.login("13800000001", "123456");
        // The tab reloads only because of this pause/resume; the login alone changes nothing on
        // screen.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shown(host, R.id.ll_empty));
        assertEquals(View.VISIBLE, shown(host, R.id.ll_resource_container));
        // With a single book the list stays hidden and that book's own card with its pages shows
        // instead.
        assertEquals(View.GONE, shown(host, R.id.recycler_view));
        assertEquals("七年级上册数学", ((TextView) host.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("七年级上册数学同步练习", ((TextView) host.findViewById(R.id.tv_book_desc)).getText().toString());
        assertEquals(4, ((ViewPager) host.findViewById(R.id.book_view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, shown(host, R.id.tv_personal_tailor));

        // a book added by its code: back on the tab, the list of both, a row opens that book
        AddBookActivity add = start(AddBookActivity.class);
        // The code typed into the add screen binds the seeded second book to this user's shelf.
        type(add, R.id.et_password, "PK8YY02");
        click(add, R.id.tv_ok);
        assertEquals("添加成功", toast());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, shown(host, R.id.ll_resource_container));
        // Two books switch the tab to the list layout; row 1 is the newly added book.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MyBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("bookId"));
        assertEquals("八年级上册英语", detail.getStringExtra("bookName"));

        // logged out from my info: back on the tab, no books
        click(start(MyInfoActivity.class), R.id.tv_logout);
        // After logout the reload empties the tab again.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown(host, R.id.ll_empty));
        assertEquals(View.GONE, shown(host, R.id.recycler_view));
    }

    @Test
    public void scanningAndAddingNeedTheUserThenTheCamera() {
        BookTabHost host = tab(null);
        // With nobody signed in, both the title-bar scan and the add-book icon toast and send the
        // user to login.
        for (int entry : new int[]{R.id.title_bar_right_img, R.id.iv_add_book}) {
            click(host, entry);
            assertEquals("请先登录", toast());
            assertEquals(LoginActivity.class.getName(), next(host));
        }

        // A new host for a signed-in user; tab() replaces the kept controller.
        host = tab("13900000002");
        click(host, R.id.iv_add_book);
        // The support library packs the fragment's index into the upper 16 bits of a fragment's
        // permission request code, so masking leaves the code the fragment used.
        assertEquals(CoolIBookFragment.REQUEST_CAMERA, shadowOf(host).getLastRequestedPermission().requestCode & 0xffff);
        // The denial is delivered straight to the fragment, since Robolectric's shadow records the
        // request without answering it.
        host.tab().onRequestPermissionsResult(CoolIBookFragment.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有打开相机的权限，请手动添加图书！", toast());
        // With the camera denied, the tab falls back to entering the book code by hand.
        assertEquals(AddBookActivity.class.getName(), next(host));

        // Once the permission is granted, the same icon goes straight to scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(host, R.id.iv_add_book);
        assertEquals(ScanActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aScannedBookCodeBindsTheBookOtherCodesGoToTheirScreens() {
        // Granted up front so each add-book click starts the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BookTabHost host = tab("13800000001");

        click(host, R.id.tv_add_book);
        // A QR link ending in a book code binds that book, so the shelf now lists two.
        ScanActivityTest.scan(host, new Result("http://app.example/peak-mgr/book/PK8YY02", null, null, BarcodeFormat.QR_CODE));
        assertEquals("绑定图书成功!", toast());
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(host, R.id.tv_add_book);
        // An EAN-13 barcode is also accepted and binds a third book.
        ScanActivityTest.scan(host, new Result("9787530000028", null, null, BarcodeFormat.EAN_13));
        assertEquals("绑定图书成功!", toast());
        assertEquals(3, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(host, R.id.tv_add_book);
        // Scanning the same barcode again is refused as already added.
        ScanActivityTest.scan(host, new Result("9787530000028", null, null, BarcodeFormat.EAN_13));
        assertEquals("您已添加过这本书", toast());

        click(host, R.id.tv_add_book);
        ScanActivityTest.scan(host, new Result("http://other.example/x", null, null, BarcodeFormat.QR_CODE));
        // A QR link to another site cannot bind a book and opens the scan-failure screen.
        assertEquals(ScanFailActivity.class.getName(), next(host));

        click(host, R.id.tv_add_book);
        // With no decoded result, the tab toasts and falls back to the manual add screen.
        ScanActivityTest.scan(host, null);
        assertEquals("解析二维码失败, 请手动添加", toast());
        assertEquals(AddBookActivity.class.getName(), next(host));
    }

    @Test
    public void theTitleBarScanOpensAQuestionALinkOrAPhotoSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BookTabHost host = tab("13800000001");

        click(host, R.id.title_bar_right_img);
        // An ask link opens the question screen, and the segment right after ask, 2, becomes the
        // bookId.
        ScanActivityTest.scan(host, new Result("http://app.example/qrcode/ask/2/2011", null, null, BarcodeFormat.QR_CODE));
        Intent ask = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswerQuesActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("2", ask.getStringExtra("bookId"));

        click(host, R.id.title_bar_right_img);
        // A read link opens in the banner page with the whole scanned URL as its content.
        ScanActivityTest.scan(host, new Result("http://app.example/book/read/r6", null, null, BarcodeFormat.QR_CODE));
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://app.example/book/read/r6", link.getStringExtra("content"));

        click(host, R.id.title_bar_right_img);
        ScanActivityTest.scan(host, new Result("http://other.example/x", null, null, BarcodeFormat.QR_CODE));
        // A link matching neither form only shows a toast.
        assertEquals("无效二维码", toast());

        click(host, R.id.title_bar_right_img);
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        // A scan that returns a photo in the img extra instead of a code opens AFanTiActivity.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("img", Uri.parse("file:///photo.jpg")));
        assertEquals(AFanTiActivity.class.getName(), next(host));
    }
}
