/*
 * Launches the app the way the launcher does, with SplashActivity handing on to MainActivity. It
 * checks the first-run guide, switching tabs and restoring the chosen tab, the version check and
 * APK download, push messages setting the unread dots, the connectivity receiver, and the start-up
 * permission request with the back-press warning. launch and shown are public helpers reused by
 * other tests; shown also asserts that at most one tab fragment is visible. The After hook puts
 * the server's version back to "1.0" because one test raises it to offer an update.
 */
package com.spark.peak.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.ask.AskFragment;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibookbackup.CoolIBookFragment;
import com.spark.peak.exercise.ExerciseFragment;
import com.spark.peak.myzone.MyZoneFragment;
import com.spark.peak.receiver.NetWorkStateReceiver;
import com.spark.peak.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /** The launcher, as the host starts the app: the splash leads on to the main screen. */
    public static MainActivity launch() {
        SplashActivity splash = start(SplashActivity.class);
        // The splash starts MainActivity right away and finishes itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = start(MainActivity.class, next);
        // MainActivity asks for permissions at once; Robolectric records that as a started intent
        // with the REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        return main;
    }

    /** The tab fragment shown now (the one added and not hidden). */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment list also holds hidden tabs; the visible one is added and not hidden.
            if (f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        // Window coordinates let rectangles from views with different parents be compared.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @After
    public void sameVersionAgain() {
        server.main.version.version = "1.0";
    }

    @Test
    public void startsOnTheBooksTabAndShowsTheGuideOnce() {
        MainActivity main = launch();
        assertTrue(shown(main) instanceof CoolIBookFragment);
        // The tag is the tab's index as text, so the books tab is "0".
        assertEquals("0", shown(main).getTag());
        View guide = main.findViewById(R.id.iv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // a shape above the tab bar, clear of the tab's title, its empty-shelf text and the tab bar
        View tab = shown(main).getView();
        // The guide must not overlap the tab's title, the second child of the empty-shelf view, or
        // the tab bar's container.
        for (View text : new View[]{tab.findViewById(R.id.title_bar_center_txt), ((ViewGroup) tab.findViewById(R.id.ll_empty)).getChildAt(1), (View) main.findViewById(R.id.rb_book).getParent()}) {
            assertFalse(Rect.intersects(onScreen(guide), onScreen(text)));
        }
        // The guide takes two taps to go away.
        click(main, R.id.iv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(main, R.id.iv_guide);
        assertEquals(View.GONE, guide.getVisibility());

        // A second launch in the same test does not show it again, so the dismissal outlives the
        // activity.
        assertEquals(View.GONE, launch().findViewById(R.id.iv_guide).getVisibility());
    }

    @Test
    public void eachTabShowsItsFragmentUnderItsIndexAndStaysSelectedAcrossRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int[] tabs = {R.id.rb_book, R.id.rb_exercise, R.id.rb_ask, R.id.rb_myzone};
        Class<?>[] kinds = {CoolIBookFragment.class, ExerciseFragment.class, AskFragment.class, MyZoneFragment.class};
        // Visits tabs 1, 2, 3, 0, 2, so a tab is shown both the first time and again after being
        // hidden; its tag equals its index each time.
        for (int i : new int[]{1, 2, 3, 0, 2}) {
            click(controller.get(), tabs[i]);
            assertTrue(kinds[i].isInstance(shown(controller.get())));
            assertEquals(i + "", shown(controller.get()).getTag());
        }
        click(controller.get(), R.id.rb_myzone);
        // After recreation MyZone is still the tab shown, and later clicks still switch tabs while
        // shown keeps finding a single visible one.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(controller.get()) instanceof MyZoneFragment);
        click(controller.get(), R.id.rb_exercise);
        assertTrue(shown(controller.get()) instanceof ExerciseFragment);
        click(controller.get(), R.id.rb_book);
        assertTrue(shown(controller.get()) instanceof CoolIBookFragment);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsFileDownloaded() throws Exception {
        // The server reports 1.1, so the launch offers an upgrade dialog.
        server.main.version.version = "1.1";
        MainActivity main = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button downloads the file, which is saved as 巅峰训练_1.1.apk in the app's
        // external Downloads folder; its bytes must match the server's file exactly.
        assertTrue(toast().startsWith("下载完成"));
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "巅峰训练_1.1.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/peak-update.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theSameVersionOffersNothing() {
        launch();
        // With equal versions no dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void pushMessagesSetTheUnreadDotsByType() {
        MainActivity main = launch();
        click(main, R.id.rb_myzone);
        View notify = main.findViewById(R.id.iv_notify_message);
        View edit = main.findViewById(R.id.iv_edit_message);
        push(main, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":2}");
        // A type 2 message and an extra that is not JSON both leave the dots hidden; a type 3
        // notification lights the notify dot, and a type 5 message lights the edit dot.
        push(main, JPushInterface.ACTION_MESSAGE_RECEIVED, "not json");
        assertEquals(View.GONE, notify.getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        push(main, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":3}");
        assertEquals(View.VISIBLE, notify.getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        push(main, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":5}");
        assertEquals(View.VISIBLE, edit.getVisibility());
    }

    private static void push(MainActivity main, String action, String extra) {
        main.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling delivers the broadcast before the dots are checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkChangesAreReportedWhileTheScreenLives() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver registered during setup is the first one matched for CONNECTIVITY_ACTION.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).get(0) instanceof NetWorkStateReceiver);
        // the reported state is the offline flag that the resource lists read
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the receiver report offline; putting the saved network back
        // clears the flag.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        ShadowLooper.idleMainLooper();
        assertTrue(AppSettings.offline);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        ShadowLooper.idleMainLooper();
        assertFalse(AppSettings.offline);
        // Once the activity is destroyed no receiver matches, so it unregisters itself.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).isEmpty());
    }

    @Test
    public void permissionsAreAskedAtStartAndTheFirstBackOnlyWarns() {
        MainActivity main = launch();
        assertEquals(273, shadowOf(main).getLastRequestedPermission().requestCode);
        // A single back press only shows the warning toast and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
    }
}
