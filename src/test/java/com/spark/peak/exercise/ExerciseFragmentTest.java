/*
 * Tests the exercise tab of the main screen against the server's special topics and barrier
 * levels. The tab is selected first, and list() forces a measure and a tall layout so every row
 * has a view holder. The tests then compare counts, enabled states and the intents that taps
 * start, for a guest and for a reader who has passed one barrier. @After empties the server's
 * passed map, so that state does not leak into other tests.
 */
package com.spark.peak.exercise;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.listenspeak.ListenSpeakActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.main.MainActivity;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.special.SpecialActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static com.spark.peak.main.MainActivityTest.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ExerciseFragmentTest extends AppTest {

    private static MainActivity exerciseTab() {
        MainActivity main = launch();
        // The radio button switches the main screen to the exercise page before its lists are
        // read.
        click(main, R.id.rb_exercise);
        return main;
    }

    private static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = (RecyclerView) main.findViewById(id);
        // An unspecified measure, then a 1080 by 5000 layout, binds every row. Without it,
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @After
    public void noneTaken() {
        server.main.passed.clear();
    }

    @Test
    public void aGuestSeesTheBarriersAndIsSentToLoginToTakeOne() {
        MainActivity main = exerciseTab();
        RecyclerView specials = list(main, R.id.recycler_view_special);
        RecyclerView barriers = list(main, R.id.recycler_view_comprehensive);
        // Guest view: seven topics and three barriers, with only the first barrier enabled.
        assertEquals(7, specials.getAdapter().getItemCount());
        assertEquals("听力测试", text(specials, 0, R.id.tv_title));
        assertEquals("326人做过", text(specials, 0, R.id.tv_count));
        assertEquals(3, barriers.getAdapter().getItemCount());
        assertTrue(barriers.findViewHolderForAdapterPosition(0).itemView.isEnabled());
        assertFalse(barriers.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        // Even an enabled barrier needs sign-in: the tap toasts and starts the login screen.
        barriers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A topic also sends a guest to login.
        specials.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserOpensTheBarriersPassedUpToAndTakesOne() {
        // Marks barrier x-c1 as passed for user 2, the reader the test signs in next.
        server.main.passed.put("2", Collections.singleton("x-c1"));
        assertEquals("登录成功", LoginActivityTest.login("13900000002", "123456"));
        MainActivity main = exerciseTab();
        RecyclerView barriers = list(main, R.id.recycler_view_comprehensive);
        // This reader sees two barriers, and the second one, after the passed barrier, is open.
        assertEquals(2, barriers.getAdapter().getItemCount());
        assertTrue(barriers.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        barriers.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Barriers are started for a result; the topic below uses a plain start.
        Intent test = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PatchTestActivity.class.getName(), test.getComponent().getClassName());
        // The next barrier's id, its source and a title built from its number: the second barrier
        // gives 第2关.
        assertEquals("x-c2", test.getStringExtra("barrierId"));
        assertEquals("comprehensive", test.getStringExtra("quesFrom"));
        assertEquals("第2关", test.getStringExtra("title"));

        list(main, R.id.recycler_view_special).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent special = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        // The topic at row 1 passes its type as the int extra 2, along with its title.
        assertEquals(2, special.getIntExtra("special", 0));
        assertEquals("完形填空", special.getStringExtra("title"));
    }

    @Test
    public void listenAndSpeakOpensItsScreen() {
        // No sign-in is done here: this button opens its screen for a guest.
        MainActivity main = exerciseTab();
        click(main, R.id.btn_listen_say);
        assertEquals(ListenSpeakActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
