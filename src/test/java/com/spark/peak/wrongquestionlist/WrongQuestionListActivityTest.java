/*
 * Checks the list of one kind's wrong questions. Opened with the vocabulary kind's statistics for
 * a user who has one such question, it must show a row with the kind title, a number and the
 * question text. Tapping the row opens the detail screen for that question alone. That detail
 * screen, started from the captured intent, must show a one-question page count and the kind in
 * its title.
 */
package com.spark.peak.wrongquestionlist;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.bean.WrongQuestionListBean;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.login.LoginActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WrongQuestionListActivityTest extends AppTest {

    @Test
    public void listsTheWrongQuestionsOfAKindAndOpensOne() {
        LoginActivityTest.login("13900000002", "123456");
        // Only special and title are set. "20" is the code the wrong-question overview passes for
        // this kind.
        WrongQuestionStatistics s = new Gson().fromJson("{\"special\":\"20\",\"title\":\"词汇与语法\"}", WrongQuestionStatistics.class);
        WrongQuestionListActivity a = start(WrongQuestionListActivity.class,
                WrongQuestionListActivity.createIntent(RuntimeEnvironment.getApplication(), s));
        // Runs 100 ms of virtual time on the main looper, so the loaded list is bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The kind title and a number are joined by two spaces.
        assertEquals("词汇与语法  3", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("There ___ a library in our school.", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("词汇与语法", next.getStringExtra("title"));
        // The question travels as a Serializable under WrongDetailActivity.QUESTION_EXTRA,
        // alongside the title extra.
        WrongQuestionListBean.Question q = (WrongQuestionListBean.Question) next.getSerializableExtra(WrongDetailActivity.QUESTION_EXTRA);
        assertEquals("w103", q.getId());
        WrongDetailActivity detail = start(WrongDetailActivity.class, next);
        // A page count of /1 shows the detail screen holds only the question it was given.
        assertEquals("/1", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("我的错题-词汇与语法", ((TextView) detail.findViewById(R.id.title_bar_center_txt)).getText().toString());
    }
}
