/*
 * Checks that the wrong-question screen lists the logged-in user's wrong questions as one row per
 * question kind with its count. Tapping a row must open the detail screen with that kind's title
 * and statistics. The test advances the main looper by 100 ms of virtual time after start, so
 * delayed work has run before the list is read.
 */
package com.spark.peak.wrongquestion;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.wrongquestionlist.WrongDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyWrongQuestionActivityTest extends AppTest {

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position with no bound row, and this
        // then throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void countsTheUsersWrongQuestionsByKindAndOpensOne() {
        // 13900000002 entered two wrong questions of Unit 1 Section A: one listening, one vocabulary
        LoginActivityTest.login("13900000002", "123456");
        MyWrongQuestionActivity a = start(MyWrongQuestionActivity.class,
                MyWrongQuestionActivity.createIntent(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals("听力理解", text(list, 0, R.id.tv_title));
        assertEquals("1", text(list, 0, R.id.tv_count));
        assertEquals("词汇与语法", text(list, 1, R.id.tv_title));
        assertEquals("1", text(list, 1, R.id.tv_count));

        // Row 1 is the vocabulary kind. Its statistics carry special "20", the code
        // WrongDetailActivityTest and WrongQuestionListActivityTest open that kind with.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WrongDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("词汇与语法", next.getStringExtra("title"));
        assertEquals("20", ((WrongQuestionStatistics) next.getSerializableExtra("statistics")).getSpecial());
    }

}
