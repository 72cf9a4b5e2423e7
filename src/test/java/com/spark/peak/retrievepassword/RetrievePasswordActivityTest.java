/*
 * Resets a forgotten password: registers a phone with one password, goes from the login screen to
 * password retrieval, confirms the phone with its code, sets a new password, and checks that only
 * the new one logs in. The computation scheduler is frozen for the test so the code countdown
 * never runs, and is put back afterwards.
 */
package com.spark.peak.retrievepassword;

import android.content.Intent;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.resetpassword.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.spark.peak.login.LoginActivityTest.login;
import static com.spark.peak.register.RegisterActivityTest.register;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RetrievePasswordActivityTest extends AppTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void stopClock() {
        // Every request for the computation scheduler returns the frozen clock during the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void releaseClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void forgottenPasswordResetThenNewLogsInAndOldFails() {
        String phone = "13700000501";
        // Registering creates the account the reset acts on and leaves its grade dialog open,
        // which this test does not use.
        register(phone, "oldpass1");

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        RetrievePasswordActivity a = start(RetrievePasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_verify_code);
        assertEquals("验证码已发送，请注意查看", toast());
        // The code must be the last one issued to this phone, so it is read after the request
        // above.
        type(a, R.id.et_verify_code, server.lastCode(phone));
        click(a, R.id.tv_next);
        // The intent is taken before the finishing check, since getNextStartedActivity removes it
        // from the queue.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
        type(reset, R.id.et_password, "newpass1");
        click(reset, R.id.tv_ok);
        assertEquals("密码设置成功", toast());
        assertTrue(reset.isFinishing());

        assertEquals("登录成功", login(phone, "newpass1"));
        // After the reset the old password no longer matches.
        assertEquals("手机号或密码错误", login(phone, "oldpass1"));
    }
}
