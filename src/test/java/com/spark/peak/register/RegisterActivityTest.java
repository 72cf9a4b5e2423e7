/*
 * Runs registration end to end: request a code, fill in nickname, password and code, register,
 * then choose a grade in the dialog that follows. register() and pickGrade() are public and reused
 * by other tests' flows. The computation scheduler is replaced by a frozen TestScheduler, so the
 * code button's countdown only moves when a test triggers it. A second test checks that a taken
 * phone and a wrong code are both refused.
 */
package com.spark.peak.register;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;

public class RegisterActivityTest extends AppTest {

    /** The countdowns' clock, moved by hand. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void stopClock() {
        // Every request for the computation scheduler returns the frozen clock until the reset
        // after the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void releaseClock() {
        // Putting the default handler back keeps later tests from running on the frozen clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Registers through the register screen with the code the server sent; stops at the grade dialog. */
    public static RegisterActivity register(String phone, String password) {
        // The code is requested before it is typed, because server.lastCode only knows it after
        // that request.
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_verify_code);
        type(a, R.id.et_nickname, "小新");
        type(a, R.id.et_password, password);
        type(a, R.id.et_verify_code, server.lastCode(phone));
        click(a, R.id.tv_register);
        return a;
    }

    /** Taps the grade with that title in the open grade dialog. */
    public static void pickGrade(String title) {
        // Idling first lets the grade dialog finish showing before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // find returns null when no text matches, so a missing grade title fails here with a
        // NullPointerException.
        find(dialog.getWindow().getDecorView(), title).performClick();
        // Idling again lets whatever the pick posts, such as its toast or finishing, run before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly; null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void requestsCodeRegistersPicksGradeAndFinishes() {
        RegisterActivity a = register("13700000301", "abc123");
        // Runs only the actions due at the clock's current time without moving it, so the
        // countdown shows its starting value of 60s.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        TextView codeButton = a.findViewById(R.id.tv_get_verify_code);
        assertEquals("60s", codeButton.getText().toString());
        // The button stays disabled while the countdown is running.
        assertFalse(codeButton.isEnabled());
        assertEquals("验证码已发送，请注意查看", toast());
        // Registering signs the user in before any grade is picked.
        assertTrue(PeakApplication.isLogin);

        pickGrade("初一");
        assertTrue(a.isFinishing());
        assertEquals("初一", new SPUtils("user").getString("gradeDesc"));
    }

    @Test
    public void takenPhoneAndWrongCodeRefused() {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_get_verify_code);
        // An already registered phone gets no code, and the button stays enabled for another try.
        assertEquals("该手机号已注册", toast());
        assertTrue(a.findViewById(R.id.tv_get_verify_code).isEnabled());

        type(a, R.id.et_phone, "13700000302");
        click(a, R.id.tv_get_verify_code);
        type(a, R.id.et_nickname, "小新");
        type(a, R.id.et_password, "abc123");
        // "1" is not the code the server sent, so registration is refused and the user stays
        // signed out.
        type(a, R.id.et_verify_code, "1");
        click(a, R.id.tv_register);
        assertEquals("验证码错误", toast());
        assertFalse(PeakApplication.isLogin);
        assertFalse(a.isFinishing());
    }
}
