/*
 * Checks the login screen's local validation, the server's password check, third-party sign-in
 * through UMShareAPI's test identity, and the screen's small view controls. The static login and
 * identity helpers are reused by other tests to sign in before they start. A successful login sets
 * PeakApplication.isLogin, stores the mobile number in SPUtils("user") and finishes with
 * RESULT_OK. The After hook clears the test identity so that one test's third-party user does not
 * carry over into the next.
 */
package com.spark.peak.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.perfectinfo.PerfectInfoActivity;
import com.spark.peak.register.RegisterActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** Logs in through the login screen; returns the toast it shows. */
    public static String login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_user_name, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.tv_login);
        // Returns the latest toast, so callers can tell a success ("登录成功") from a refusal.
        return toast();
    }

    /** What the sign-in SDK hands back for a signed-in third-party user. */
    public static Map<String, String> identity(String uid) {
        // Only these three keys are supplied: uid, name and iconurl.
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", "第三方" + uid);
        data.put("iconurl", "");
        return data;
    }

    @After
    public void signOutOfSdk() {
        // Null clears the identity, so the next QQ sign-in reports a cancellation.
        UMShareAPI.setTestIdentity(null);
    }

    @Test
    public void logsInWithPhoneAndPasswordAndKeepsTheSession() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_user_name, "13800000001");
        type(a, R.id.et_password, "123456");
        click(a, R.id.tv_login);

        assertEquals("登录成功", toast());
        assertTrue(PeakApplication.isLogin);
        assertTrue(a.isFinishing());
        // RESULT_OK lets a screen that opened login for a result carry on.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800000001", new SPUtils("user").getString("mobile"));
        // a later call that needs the session is answered
        ApiService api = ((PeakApplication) a.getApplication()).getAppComponent().apiService();
        // setGrade needs the session, so errcode 0 shows the session is sent with later calls;
        // blockingFirst waits for the first emission.
        assertEquals(0, api.setGrade("8").blockingFirst().errcode);
    }

    @Test
    public void thirdPartySignInCancelledOrGoesOnToBindPhone() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_qq_login);
        // With no test identity set, QQ sign-in reports a cancellation.
        assertEquals("取消授权", toast());

        UMShareAPI.setTestIdentity(identity("qq-201"));
        click(a, R.id.tv_qq_login);
        Intent next = shadowOf(a).getNextStartedActivity();
        // A new third-party user is sent to PerfectInfoActivity with a thirdId and stays logged
        // out for now.
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("thirdId"));
        assertFalse(PeakApplication.isLogin);
    }

    @Test
    public void registerLinkClearTextShowPasswordAndBack() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_user_name, "138");
        View clear = a.findViewById(R.id.iv_clear_text);
        // Typing shows the clear icon; clearing empties the field and hides the icon again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(a, R.id.iv_clear_text);
        assertEquals("", ((EditText) a.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        EditText password = a.findViewById(R.id.et_password);
        click(a, R.id.iv_password_show_or_hide);
        // Each tap switches the password field between plain text and masked text.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a, R.id.iv_password_show_or_hide);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(a, R.id.title_bar_left);
        assertTrue(a.isFinishing());

        LoginActivity b = start(LoginActivity.class);
        click(b, R.id.title_bar_right);
        assertEquals(RegisterActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // Opening the register screen also finishes the login screen.
        assertTrue(b.isFinishing());
    }

    @Test
    public void checksStopBeforeTheServerAndWrongPasswordShowsItsMessage() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_login);
        // The checks run in order, empty phone, malformed "12345", then empty password, and only
        // after them is the server asked; a wrong password gets the server's own message.
        assertEquals("手机号不能为空", toast());
        type(a, R.id.et_user_name, "12345");
        click(a, R.id.tv_login);
        assertEquals("请输入正确的手机号码", toast());
        type(a, R.id.et_user_name, "13800000001");
        click(a, R.id.tv_login);
        assertEquals("密码不能为空", toast());

        type(a, R.id.et_password, "wrong1");
        click(a, R.id.tv_login);
        assertEquals("手机号或密码错误", toast());
        assertFalse(PeakApplication.isLogin);
        assertFalse(a.isFinishing());
    }
}
