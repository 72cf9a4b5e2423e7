/*
 * Robolectric tests of the profile screen. Profile fields come from the server rather than from
 * stored prefs. A picked avatar is uploaded and its name saved in "user" prefs, and a later start
 * restores that name from the server. A grade chosen in a dialog is shown, saved and restored. The
 * cache size is shown before and after clearing. Logout clears the session prefs, and the server
 * then refuses the old cookie. find() searches a dialog's view tree by its text.
 */
package com.spark.peak.myinfo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.jph.takephoto.app.TakePhotoImpl;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.data.remote.api.RetrofitClient;
import com.spark.peak.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoActivityTest extends AppTest {

    private static String text(MyInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing that text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileIsLoadedFromTheServer() {
        login("13900000002", "123456");
        // A stale stored nickname makes the check below prove the shown name came from the server.
        new SPUtils("user").putString("nickname", "旧的");
        MyInfoActivity a = start(MyInfoActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("小雨", text(a, R.id.tv_nickname));
        assertEquals("四年级", text(a, R.id.tv_grade));
        assertEquals("绑定手机号: 13900000002", text(a, R.id.tv_phone));
        assertEquals("学童", text(a, R.id.tv_level));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        login("13800000001", "123456");
        // A temp file with four known bytes is handed to TakePhotoImpl, so choosing from the album
        // yields it. Its upload can then be compared byte for byte.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        TakePhotoImpl.setPicture(picture);
        MyInfoActivity a = start(MyInfoActivity.class);
        click(a, R.id.ll_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album).performClick();
        ShadowLooper.idleMainLooper();
        // The saved name, appended to the avatar host, must fetch back exactly the four bytes
        // written.
        String name = new SPUtils("user").getString("headImgUrl");
        assertArrayEquals(new byte[]{1, 2, 3, 4}, picture("http://avatars.example/" + name));
        // Blanking the stored name and starting again shows that the screen fetches it back from
        // the server.
        new SPUtils("user").putString("headImgUrl", "");
        start(MyInfoActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(name, new SPUtils("user").getString("headImgUrl"));
    }

    @Test
    public void gradeIsChosenSavedAndShown() {
        login("13800000001", "123456");
        MyInfoActivity a = start(MyInfoActivity.class);
        click(a, R.id.ll_grade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idles so the grade dialog has its rows before they are searched for "高一".
        ShadowLooper.idleMainLooper();
        find(dialog.getWindow().getDecorView(), "高一").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("高一", text(a, R.id.tv_grade));
        // Choosing "高一" stores grade 10 as an int under "grade".
        assertEquals(10, new SPUtils("user").getInt("grade"));
        // A fresh start must bring "高一" back as gradeDesc from the server.
        start(MyInfoActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("高一", new SPUtils("user").getString("gradeDesc"));
        // Puts the account's grade on the server back to 8, undoing the choice above.
        RetrofitClient.getApiService().setGrade("8").blockingFirst();
    }

    @Test
    public void cacheSizeIsShownBeforeAndAfterClearing() throws Exception {
        login("13800000001", "123456");
        // Writes 2048 bytes of 7s into the cache dir. 2048 / 1024 shows as "2.00KB".
        File cached = new File(PeakApplication.getContext().getCacheDir(), "page.bin");
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) 7);
        Files.write(cached.toPath(), bytes);
        MyInfoActivity a = start(MyInfoActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("2.00KB", text(a, R.id.tv_cache));
        click(a, R.id.ll_clean_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the size reads "0.00KB" and the file itself is gone.
        assertEquals("0.00KB", text(a, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheServer() {
        login("13800000001", "123456");
        // Kept so it can be restored after logout to test the server side.
        String cookie = new SPUtils("Cookie").getString("cookie");
        MyInfoActivity a = start(MyInfoActivity.class);
        click(a, R.id.tv_logout);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(PeakApplication.isLogin);
        assertNull(new SPUtils("user").getString("id"));
        assertNull(new SPUtils("Cookie").getString("cookie"));
        // Restoring the old cookie makes the next call send it. A 401 then shows that the server
        // ended the session, not only that the client forgot it.
        new SPUtils("Cookie").putString("cookie", cookie);
        assertEquals(401, RetrofitClient.getApiService().userInfo().blockingFirst().errcode);
    }
}
