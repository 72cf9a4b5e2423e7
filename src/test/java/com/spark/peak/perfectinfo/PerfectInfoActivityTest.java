/*
 * Covers the screen a social sign-in leads to when the identity has no account yet: the user
 * enters a phone and its code, and either binds an existing account or, for a new phone, goes on
 * to set a password and a grade. signInAndEnterCode() runs the shared part, from the login button
 * to submitting the code, and each test checks one branch. The computation scheduler is swapped
 * for a TestScheduler before each test so timed work does not run by itself, and is reset
 * afterwards together with the SDK's test identity.
 */
package com.spark.peak.perfectinfo;

import android.content.Intent;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.resetpassword.SetPasswordActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.spark.peak.login.LoginActivityTest.identity;
import static com.spark.peak.login.LoginActivityTest.login;
import static com.spark.peak.register.RegisterActivityTest.pickGrade;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PerfectInfoActivityTest extends AppTest {

    /**
     * Virtual clock that never advances on its own, so nothing scheduled on the computation
     * scheduler runs during these tests.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void stopClock() {
        // Every request for the computation scheduler now returns the frozen clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void releaseClockAndSdk() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Clearing the identity keeps one test's social account from signing in during a later
        // test.
        UMShareAPI.setTestIdentity(null);
    }

    /** Signs in through the login screen's button with a new identity and enters the phone and its code. */
    private static PerfectInfoActivity signInAndEnterCode(int button, String uid, String phone) {
        UMShareAPI.setTestIdentity(identity(uid));
        LoginActivity login = start(LoginActivity.class);
        click(login, button);
        // The login screen's next started intent is the one that opens this screen after the
        // social sign-in.
        PerfectInfoActivity a = start(PerfectInfoActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_verify_code);
        assertEquals("验证码已发送，请注意查看", toast());
        // The code is the last one issued for that phone, so it must be requested (line above)
        // before it is read.
        type(a, R.id.et_verify_code, server.lastCode(phone));
        click(a, R.id.tv_ok);
        return a;
    }

    @Test
    public void bindsExistingAccountThenTheIdentitySignsInDirectly() {
        // 13900000002 already has an account (other tests log in with it), so entering its code
        // binds the identity to it.
        PerfectInfoActivity a = signInAndEnterCode(R.id.tv_wechat_login, "wx-601", "13900000002");
        assertEquals("绑定成功", toast());
        assertTrue(PeakApplication.isLogin);
        assertTrue(a.isFinishing());

        // The same identity now maps to a bound account, so the button signs in at once without
        // this screen.
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.tv_wechat_login);
        assertEquals("登录成功", toast());
        assertTrue(again.isFinishing());
        // The stored mobile proves the session belongs to the bound account.
        assertEquals("13900000002", new SPUtils("user").getString("mobile"));
    }

    @Test
    public void newPhoneGetsAccountWithPasswordThenGrade() {
        // A phone with no account: after the code, the flow goes on to password and then grade.
        String phone = "13700000602";
        PerfectInfoActivity a = signInAndEnterCode(R.id.tv_sina_login, "sina-602", phone);
        // The intent is read before the activity is checked, since getNextStartedActivity takes it
        // off the queue.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());

        SetPasswordActivity set = start(SetPasswordActivity.class, next);
        type(set, R.id.et_password, "abc123");
        click(set, R.id.tv_ok);
        assertEquals("绑定成功,请设置年级", toast());
        pickGrade("高一");
        assertEquals("年级设置成功", toast());
        assertTrue(set.isFinishing());
        assertEquals("高一", new SPUtils("user").getString("gradeDesc"));

        // The password set here works for an ordinary phone login afterwards.
        assertEquals("登录成功", login(phone, "abc123"));
    }
}
