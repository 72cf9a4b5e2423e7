/*
 * Exercises the add-book screen in two ways. A typed code is sent to the server, which either
 * binds the book to the signed-in user's shelf or refuses it with its own message. A scan needs
 * the camera permission; a book URL returns its code to the caller, a null result ends with the
 * scanfail extra, and any other QR code opens the scan-fail screen. scan is reused from the scan
 * activity's test and feeds a zxing Result, or null, into the screen.
 */
package com.spark.peak.addbook;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.scan2.ScanFailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.spark.peak.login.LoginActivityTest.login;
import static com.spark.peak.scan.ScanActivityTest.scan;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddBookActivityTest extends AppTest {

    /**
     * Grants the camera permission on the shadow application before the screen starts, then taps
     * scan. Every scanning test starts from here.
     */
    private static AddBookActivity scanFromAddBook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddBookActivity a = start(AddBookActivity.class);
        click(a, R.id.tv_scan);
        return a;
    }

    @Test
    public void typedCodeBindsTheBookAndTellsTheBooksTab() {
        login("13800000001", "123456");
        // The flag is static and shared across tests, so it is set to -1 first. The 1 checked
        // later can then only come from this add.
        PeakApplication.bookRefreshFlag = -1;
        AddBookActivity a = start(AddBookActivity.class);
        type(a, R.id.et_password, "PK8YY02");
        click(a, R.id.tv_ok);

        assertEquals("添加成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, PeakApplication.bookRefreshFlag);
        // The server's shelf for user 1 now holds book 2, the book this code binds.
        assertTrue(server.books.shelves.get("1").contains("2"));
    }

    @Test
    public void emptyCodeIsNotSent() {
        AddBookActivity a = start(AddBookActivity.class);
        click(a, R.id.tv_ok);
        // The empty field is caught before any request, and the screen stays open.
        assertEquals("请输入图书代码!", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void unknownOrAlreadyAddedCodeShowsTheServersMessage() {
        login("13800000001", "123456");
        AddBookActivity a = start(AddBookActivity.class);
        type(a, R.id.et_password, "NO-SUCH");
        click(a, R.id.tv_ok);
        assertEquals("图书代码不存在", toast());
        // This code belongs to a book user 1 already has, which brings a different server message.
        type(a, R.id.et_password, "PK7SX01");
        click(a, R.id.tv_ok);
        assertEquals("您已添加过这本书", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void scannedBookCodeGoesBackToTheCaller() {
        AddBookActivity a = scanFromAddBook();
        // The code extra is the part after /mgr/book/, here 9787530000028.
        scan(a, new Result("http://app.example/mgr/book/9787530000028", null, null, BarcodeFormat.QR_CODE));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("9787530000028", shadowOf(a).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void withoutCameraPermissionOnlyTypingIsLeft() {
        AddBookActivity a = start(AddBookActivity.class);
        // No permission was granted here, so the tap only shows a toast and starts nothing.
        click(a, R.id.tv_scan);
        assertEquals("没有打开相机的权限，请手动添加图书！", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedScanEndsWithScanFail() {
        AddBookActivity a = scanFromAddBook();
        scan(a, null);
        assertTrue(a.isFinishing());
        assertEquals("scanfail", shadowOf(a).getResultIntent().getStringExtra("scanfail"));
    }

    @Test
    public void otherQrCodeOffersAddingByHand() {
        AddBookActivity a = scanFromAddBook();
        scan(a, new Result("http://example.org/page", null, null, BarcodeFormat.QR_CODE));
        // The scan-fail screen is started for a result, so its answer comes back to the add
        // screen.
        ShadowActivity.IntentForResult fail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanFailActivity.class.getName(), fail.intent.getComponent().getClassName());

        ScanFailActivity f = start(ScanFailActivity.class, fail.intent);
        click(f, R.id.tv_add_manually);
        // Handing back the add-manually result leaves the add screen open for typing and starts no
        // further screen.
        shadowOf(a).receiveResult(fail.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.isFinishing());
    }
}
