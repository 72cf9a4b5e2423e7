/*
 * Tests the answer card that the patch test screen opens. After one answer the card shows counts
 * and colors the answered cell. Tapping a cell sends a question number back, which moves the
 * test's pagers. Handing in is recorded by the server and leads to the report screen. A guest is
 * refused at hand-in. The server's state is saved before each test and restored after, since a
 * hand-in changes it.
 */
package com.spark.peak.answercard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.report.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.spark.peak.patchtest.PatchTestActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AnswerCardActivityTest extends AppTest {

    /**
     * Set by keep and run by reset around every test, so one test's hand-in does not carry into
     * the next.
     */
    private Runnable restore;

    @Before
    public void keep() {
        restore = keepServerState();
    }

    @After
    public void reset() {
        restore.run();
    }

    /**
     * Cells are read through view holders, so the asked position must be bound or the lookup fails
     * on null.
     */
    private static TextView cell(AnswerCardActivity c, int i) {
        RecyclerView cells = c.findViewById(R.id.recycler_view);
        return cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_number);
    }

    /** Taps 提交 and 确定; answers the dialog's message. */
    public static String handIn(AnswerCardActivity c) {
        click(c, R.id.tv_submit);
        // The latest dialog is the confirmation the tap just raised. Its message depends on
        // whether any questions are unanswered.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    @Test
    public void theCardShowsWhatIsAnsweredJumpsToAQuestionAndHandsIn() {
        LoginActivityTest.login("13800000001", "123456");
        PatchTestActivity a = open("bookRelateId", "t12", "title", "学中测试");
        choose(a, 0, 0, 1);
        // After one answer, the first question's inner pager has moved on to item 1.
        assertEquals(1, subPager(a, 0).getCurrentItem());
        click(a, R.id.title_bar_right_img);
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;

        AnswerCardActivity c = start(AnswerCardActivity.class, sent);
        idle();
        assertEquals("答题卡: 共6题, 已答1题, 未答5题", ((TextView) c.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("1.1", cell(c, 0).getText().toString());
        // The shadow drawable keeps the resource it was made from. Answered cells use the blue
        // background, unanswered ones the plain one.
        assertEquals(R.drawable.bg_answer_blue, shadowOf(cell(c, 0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_answer, shadowOf(cell(c, 1).getBackground()).getCreatedFromResId());
        // Numbers count sub-questions, so position 4 is 3.1. That is outer page 2, inner page 0,
        // as checked once the result is back.
        cell(c, 4).performClick();
        assertTrue(c.isFinishing());
        assertEquals("3.1", shadowOf(c).getResultIntent().getStringExtra("quesNo"));
        // Feeds the card's result back to the patch test as the answer to the request it started.
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        idle();
        assertEquals(2, pager(a).getCurrentItem());
        assertEquals(0, subPager(a, 2).getCurrentItem());

        // A fresh card is built from the same intent, because the first one finished after the
        // jump.
        c = start(AnswerCardActivity.class, sent);
        assertEquals("你有未做的试题，确定要提交答题卡吗？", handIn(c));
        assertEquals("提交成功", toast());
        Intent report = shadowOf(c).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("t12", report.getStringExtra("bookRelateId"));
        assertEquals("学中测试", report.getStringExtra("title"));
        assertTrue(server.patch.attempts.get("1").containsKey("t12"));
    }

    @Test
    public void aGuestCannotHandIn() {
        // Started straight from an intent, with no patch test behind it and no one signed in.
        AnswerCardActivity c = start(AnswerCardActivity.class, new Intent().putExtra("bookRelateId", "t11")
                .putExtra("questionIdsAnswers", "p1:A:2.0"));
        assertEquals("确定要提交答题卡吗？", handIn(c));
        // Without login the hand-in stops at a toast and the card stays open.
        assertEquals("请先登录", toast());
        assertFalse(c.isFinishing());
    }
}
