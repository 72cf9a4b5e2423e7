/*
 * Runs the scanner screen: a decoded code goes back as result type 1 with its text and barcode
 * format, nothing read goes back as type 2 with empty text, the flash button toggles the light,
 * and in search mode a captured photo is sent to cropping and its Uri handed back. scan() is
 * public so other screens' tests can answer a scan their screen started; decode() starts the
 * scanner alone. Both feed the Result straight to the capture fragment and expect the scanner to
 * finish.
 */
package com.spark.peak.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.uuzuche.lib_zxing.activity.a_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScanActivityTest extends AppTest {

    /** The scanner the caller started reads result (null: nothing read); its answer goes back to the caller. */
    public static void scan(Activity caller, Result result) {
        // The caller must have started the scanner for a result; this takes that request off the
        // caller's queue.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        ScanActivity scanner = start(ScanActivity.class, started.intent);
        ((MyCaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).a(result, null);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back to the caller as if the scanner had
        // returned.
        shadowOf(caller).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling lets the caller finish handling the result before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static ScanActivity decode(Result result) {
        ScanActivity a = start(ScanActivity.class);
        ((MyCaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).a(result, null);
        assertTrue(a.isFinishing());
        // RESULT_OK comes back even when nothing was read; result_type is what tells success from
        // failure.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return a;
    }

    @Test
    public void decodedCodeGoesBackWithTypeTextAndFormat() {
        Intent r = shadowOf(decode(new Result("9787530000028", null, null, BarcodeFormat.EAN_13))).getResultIntent();
        assertEquals(1, r.getIntExtra("result_type", 0));
        assertEquals("9787530000028", r.getStringExtra("result_string"));
        // codeType holds the format's enum name, EAN_13 here.
        assertEquals("EAN_13", r.getStringExtra("codeType"));
    }

    @Test
    public void nothingReadIsReportedAsFailed() {
        // Both a null Result and one with empty text count as nothing read.
        for (Result nothing : new Result[]{null, new Result("", null, null, BarcodeFormat.QR_CODE)}) {
            Intent r = shadowOf(decode(nothing)).getResultIntent();
            assertEquals(2, r.getIntExtra("result_type", 0));
            assertEquals("", r.getStringExtra("result_string"));
        }
    }

    @Test
    public void lightTurnsOnThenOff() {
        ScanActivity a = start(ScanActivity.class);
        click(a, R.id.iv_flash_light);
        // Each click flips the shared lightOn flag: on after the first, off after the second.
        assertTrue(a_2.lightOn);
        click(a, R.id.iv_flash_light);
        assertFalse(a_2.lightOn);
    }

    @Test
    public void photoTakenIsCroppedAndHandedBackAsImage() {
        // Marking the device as having a camera lets the screen build its camera preview.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The "search" type makes a capture go to cropping and come back as an image rather than a
        // decoded code.
        ScanActivity a = start(ScanActivity.class, new Intent().putExtra("type", "search"));
        CameraPreview preview = (CameraPreview) ((ViewGroup) a.findViewById(R.id.camera_preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        // The fake surface holder does not call its callbacks itself, so surfaceCreated is called
        // on each one by hand before capturing.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        click(a, R.id.iv_capture);

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri photo = crop.intent.getData();
        // The crop request points at the photo file written by the capture.
        assertTrue(new File(photo.getPath()).isFile());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(a.isFinishing());
        // The Uri handed back under "img" is the same one sent to cropping.
        assertEquals(photo, shadowOf(a).getResultIntent().getParcelableExtra("img"));
    }
}
