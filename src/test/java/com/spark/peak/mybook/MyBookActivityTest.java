/*
 * Robolectric tests of the user's book list. A user with books sees them listed, and tapping one
 * opens its detail with the book id. A user with none gets a placeholder, and the add screen is
 * started for a result. A barcode scanned from the title bar binds its book, which then appears in
 * the list. A failed scan shows a toast and leads to the add screen, whose own scan binds a book
 * that shows up once its result is handed back. shown() lays the list out at a fixed size so its
 * rows exist as child views before their names are read.
 */
package com.spark.peak.mybook;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.addbook.AddBookActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.spark.peak.login.LoginActivityTest.login;
import static com.spark.peak.scan.ScanActivityTest.scan;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyBookActivityTest extends AppTest {

    /**
     * Idles the main looper so the loaded page reaches the adapter. It then measures and lays out
     * the list in a 1000 by 4000 box, because an unlaid RecyclerView has no children. Only rows
     * that fit in that height are returned.
     */
    private static List<String> shown(MyBookActivity a) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_book_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsTheUsersBooksAndOpensOne() {
        login("13800000001", "123456");
        MyBookActivity a = start(MyBookActivity.class, MyBookActivity.newIntent(RuntimeEnvironment.getApplication()));
        assertEquals("我的图书", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals("七年级上册数学", shown(a).get(0));

        ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("com.spark.peak.mybook.detail.MyBookDetailActivity", open.getComponent().getClassName());
        // The id travels as the string extra "1", not as a number.
        assertEquals("1", open.getStringExtra("bookId"));
    }

    @Test
    public void noBooksShowsThePlaceholderAndOpensAdding() {
        login("13900000002", "123456");
        MyBookActivity a = start(MyBookActivity.class);
        // Two children under the content frame mean a second view was added next to the screen's
        // own layout when the list came back empty.
        assertEquals(2, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        // Adding is started for a result, so whatever it returns comes back to this list.
        assertEquals(AddBookActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void scannedBarcodeIsBoundAndShown() {
        login("13800000001", "123456");
        // Starting from -1 makes the later check of 1 show that the scan path set the flag.
        PeakApplication.bookRefreshFlag = -1;
        MyBookActivity a = start(MyBookActivity.class);
        click(a, R.id.title_bar_right_txt);
        // The title-bar button leads to scanning, and scan() delivers this decoded EAN-13 code as
        // the result.
        scan(a, new Result("9787530000035", null, null, BarcodeFormat.EAN_13));
        assertTrue(shown(a).contains("五年级上册数学"));
        assertEquals(1, PeakApplication.bookRefreshFlag);
    }

    @Test
    public void failedScanLeadsToAddingWhoseScannedCodeIsBound() {
        login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyBookActivity a = start(MyBookActivity.class);
        click(a, R.id.title_bar_right_txt);
        // A null result stands for a scan that decoded nothing.
        scan(a, null);
        assertEquals("解析二维码失败, 请手动添加", toast());

        // The same started-for-result intent is used both to start the add screen and to route its
        // result back to the list.
        ShadowActivity.IntentForResult adding = shadowOf(a).getNextStartedActivityForResult();
        AddBookActivity add = start(AddBookActivity.class, adding.intent);
        click(add, R.id.tv_scan);
        // This code comes as a QR result in URL form, unlike the bare EAN-13 digits above.
        scan(add, new Result("http://app.example/mgr/book/9787530000028", null, null, BarcodeFormat.QR_CODE));
        // Hands the add screen's result code and intent to the list as onActivityResult would. The
        // list only shows the new book after this.
        shadowOf(a).receiveResult(adding.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(shown(a).contains("四年级上册语文"));
    }
}
