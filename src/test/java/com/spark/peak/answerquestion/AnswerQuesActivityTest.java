/*
 * Walks the ask-about-a-question screen through its three pickers in order: chapter, section, then
 * question number. Each picker is started from a row, answered in its own activity and handed back
 * as an activity result. A description is then submitted, and the server stores it with the picked
 * ids and a title built from the picks. Picking out of order or writing a short description is
 * refused without storing an ask. An unknown book id makes the chapter picker show a toast.
 */
package com.spark.peak.answerquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.askeditor.AskEditorActivityTest;
import com.spark.peak.catalog.ChapterActivity;
import com.spark.peak.catalog.QuesnoActivity;
import com.spark.peak.catalog.SectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.AskStore;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerQuesActivityTest extends AppTest {

    /** Taps the row, opens the picker it starts and hands the picker's answer back. */
    private static Activity open(AnswerQuesActivity a, int row, Class<? extends Activity> picker) {
        click(a, row);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(picker.getName(), sent.getComponent().getClassName());
        // setup runs the lifecycle from create to resume, so the picker's list is filled when it
        // is returned.
        return Robolectric.buildActivity(picker, sent).setup().get();
    }

    private static void back(AnswerQuesActivity a, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        // A picker must show its back icon and already be finishing before its result is
        // delivered. Its own intent serves as the request.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.title_bar_left_img).getVisibility());
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static AnswerQuesActivity pickAll() {
        AnswerQuesActivity a = start(AnswerQuesActivity.class, new Intent().putExtra("bookId", "1"));
        ChapterActivity chapters = (ChapterActivity) open(a, R.id.ll_chapter, ChapterActivity.class);
        ListView list = chapters.findViewById(R.id.list_view);
        assertEquals("第一章 有理数", list.getAdapter().getItem(0));
        // performItemClick with a null view picks position 0, after which the picker is expected
        // to finish.
        list.performItemClick(null, 0, 0);
        back(a, chapters);

        Activity sections = open(a, R.id.ll_section, SectionActivity.class);
        list = sections.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        back(a, sections);

        Activity numbers = open(a, R.id.ll_quesno, QuesnoActivity.class);
        // The question-number picker fills its grid after a short delay, so 100 ms of looper time
        // pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView groups = numbers.findViewById(R.id.recycler_view);
        assertEquals("一、选择题", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        RecyclerView grid = groups.getChildAt(0).findViewById(R.id.recycler_view);
        // The second cell of the first group's nested grid is question 02.
        TextView second = grid.getChildAt(1).findViewById(R.id.tv_item);
        assertEquals("02", second.getText().toString());
        // the signed-in user marked 02 wrong in this section; a guest sees no marks
        assertEquals(PeakApplication.isLogin, shadowOf(second.getBackground()).getCreatedFromResId() == R.drawable.bg_error_input_item_checked);
        second.performClick();
        back(a, numbers);
        return a;
    }

    @Test
    public void asksAboutThePickedQuestion() {
        login("13800000001", "123456");
        AnswerQuesActivity a = pickAll();
        assertEquals("第一章 有理数", ((TextView) a.findViewById(R.id.tv_zhang)).getText().toString());
        assertEquals("第一节 正数和负数", ((TextView) a.findViewById(R.id.tv_jie)).getText().toString());
        type(a, R.id.et_question_desc, "这道题为什么选C？");
        click(a, R.id.tv_submit);
        assertTrue(a.isFinishing());
        // The newest ask is the last one in the server's store.
        AskStore.Ask asked = server.ask.asks.get(server.ask.asks.size() - 1);
        assertEquals("1011", asked.dirId);
        assertEquals("q101102", asked.questionId);
        // The title joins chapter, section, question type and number, with nothing between chapter
        // and section.
        assertEquals("第一章 有理数第一节 正数和负数选择题 第2题", asked.askTitle);
        assertEquals("这道题为什么选C？", asked.askDesc);
    }

    @Test
    public void stepsOutOfOrderAndShortDescriptionAreRefused() {
        // Counted first, so the final check shows that neither refused submit stored an ask.
        int stored = server.ask.asks.size();
        AnswerQuesActivity a = start(AnswerQuesActivity.class, new Intent().putExtra("bookId", "1"));
        click(a, R.id.ll_section);
        assertEquals("请先选择问题所属本书第几章", toast());
        click(a, R.id.ll_quesno);
        assertEquals("请先选择问题所属本书第几节", toast());
        // Neither refused tap started a picker.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        type(a, R.id.et_question_desc, "这道题为什么选C？");
        click(a, R.id.tv_submit);
        assertFalse(a.isFinishing());

        a = pickAll();
        // A description this short is refused even with every step picked.
        type(a, R.id.et_question_desc, " 为何 ");
        click(a, R.id.tv_submit);
        assertFalse(a.isFinishing());
        assertEquals(stored, server.ask.asks.size());
    }

    @Test
    public void unknownBookIsReported() {
        // Only the chapter picker is started, with a book id the server does not have.
        start(ChapterActivity.class, new Intent().putExtra("bookId", "999"));
        assertEquals("未找到该书", toast());
    }
}
