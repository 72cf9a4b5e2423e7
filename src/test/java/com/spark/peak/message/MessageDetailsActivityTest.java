package com.spark.peak.message;

import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.main.MainActivity;
import com.spark.peak.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MessageDetailsActivityTest extends AppTest {

    @Test
    public void aMessageOpenedFromAPushGoesBackToTheMainScreen() {
        LoginActivityTest.login("13800000001", "123456");
        MessageDetailsActivity detail = start(MessageDetailsActivity.class, MessageDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "12"));
        assertEquals("寒假学习计划上线", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        click(detail, R.id.title_bar_left);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        MessageDetailsActivity again = start(MessageDetailsActivity.class, MessageDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "12"));
        again.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
