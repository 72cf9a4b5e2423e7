/*
 * Checks the code login screen. One test swaps RxJava's computation scheduler for a TestScheduler
 * to step the send-code countdown. The other reads the code the test server issued and logs in
 * with it. The scheduler handler is set before each test and cleared after, because RxJavaPlugins
 * is global and would otherwise keep returning the stopped clock.
 */
package com.spark.peak.fastlogin;

import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FastLoginActivityTest extends AppTest {

    /**
     * Virtual clock: nothing scheduled on computation runs until triggerActions or advanceTimeBy
     * is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void stopClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void releaseClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void codeButtonCountsDownFromSixtyThenResets() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_fast_login);
        // Reached through the login screen's link, so the test also checks that the link starts
        // this screen.
        FastLoginActivity a = start(FastLoginActivity.class, shadowOf(login).getNextStartedActivity());
        TextView button = a.findViewById(R.id.tv_get_verify_code);

        click(a, R.id.tv_get_verify_code);
        // triggerActions runs the timer's first tick at time zero; idling then delivers that tick
        // to the button.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());

        // After 30 virtual seconds the label reads 30s; the next 30 end the countdown.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("30s", button.getText().toString());

        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void logsInWithTheTextedCodeAndNotWithAnother() {
        FastLoginActivity a = start(FastLoginActivity.class);
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_get_verify_code);
        assertEquals("验证码已发送", toast());

        // A code with an extra character in front never matches the one the server sent, so login
        // is refused.
        type(a, R.id.et_verify_code, "x" + server.lastCode("13800000001"));
        click(a, R.id.tv_login);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_verify_code, server.lastCode("13800000001"));
        click(a, R.id.tv_login);
        assertEquals("登录成功", toast());
        // Success stores the phone number under the mobile key of the user preferences and closes
        // the screen.
        assertEquals("13800000001", new SPUtils("user").getString("mobile"));
        assertTrue(a.isFinishing());
    }
}
