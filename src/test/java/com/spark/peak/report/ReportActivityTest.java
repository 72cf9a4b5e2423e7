/*
 * Hands answers in through the answer card and checks the report screen that follows: its counts,
 * rates, score, time, per-question colours and the redo or next-level button. handInAndReport()
 * builds the card's intent, hands in and opens the resulting report. Server state is saved before
 * each test and put back afterwards, so the hand-ins made here do not change other tests' data.
 * One test follows a special level from the level list through a failed and a passed attempt;
 * another goes from a report to the analysis, a single question and a redo.
 */
package com.spark.peak.report;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.answercard.AnswerCardActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.special.SpecialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.spark.peak.answercard.AnswerCardActivityTest.handIn;
import static com.spark.peak.patchtest.PatchTestActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReportActivityTest extends AppTest {

    /**
     * Puts back the server state saved before the test; set in keep() and run in reset().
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

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View cell(ReportActivity r, int i) {
        RecyclerView cells = r.findViewById(R.id.recycler_view);
        // Robolectric lays out only the rows that fit, and findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        return cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_number);
    }

    /** Hands the answers in through the card as the test screen opens it, and opens the report it leads to. */
    private static ReportActivity handInAndReport(String answers, String... extras) {
        // Answers are entries joined by '*', each holding a question id, the answer given and a
        // number, for example "p1:A:3.0".
        Intent card = new Intent(RuntimeEnvironment.getApplication(), AnswerCardActivity.class).putExtra("questionIdsAnswers", answers);
        // extras alternate key and value, so their count must be even; an odd count fails on
        // extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            card.putExtra(extras[i], extras[i + 1]);
        }
        AnswerCardActivity c = start(AnswerCardActivity.class, card);
        handIn(c);
        // The report is the screen the card starts after handing in.
        ReportActivity r = start(ReportActivity.class, shadowOf(c).getNextStartedActivity());
        // Lets the report's loading finish before its texts are read.
        idle();
        return r;
    }

    @Test
    public void theServerMarksTheHandInAndTheReportShowsIt() {
        LoginActivityTest.login("13800000001", "123456");
        ReportActivity r = handInAndReport("p1:A:3.0*p2:0:3.0*p3:0:3.0*p4:CHILDREN:3.0*p8:C:3.0",
                "bookRelateId", "t11", "quesFrom", "patch", "title", "学前测试");
        assertEquals("测评报告", text(r, R.id.title_bar_center_txt));
        // Five questions handed in with three right: 3 / 5 = 60%, which also gives the score 60.0.
        assertEquals("答题卡: 共5题, 答对3题, 答错2题, 未答0题", text(r, R.id.tv_answer));
        assertEquals("60%\n正确率", text(r, R.id.tv_right_rate));
        assertEquals("60.0", text(r, R.id.tv_score));
        assertEquals("00:15\n做题用时", text(r, R.id.tv_usetime));
        assertEquals("40%\n打败考生", text(r, R.id.tv_beat_rate));
        assertEquals("重新测试", text(r, R.id.tv_redo));
        // Cells follow the order handed in: p1, p2 and p4 are right (green), p3 and p8 are wrong
        // (red).
        int[] cells = {R.drawable.bg_answer_green, R.drawable.bg_answer_green, R.drawable.bg_answer_red,
                R.drawable.bg_answer_green, R.drawable.bg_answer_red};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], shadowOf(cell(r, i).getBackground()).getCreatedFromResId());
        }

        // A second student's lower score is beaten; what was left out is counted unanswered.
        LoginActivityTest.login("13900000002", "123456");
        r = handInAndReport("p1:B:1.0", "bookRelateId", "t11", "quesFrom", "patch", "title", "学前测试");
        // Only p1 is answered, and wrongly, so the remaining four of the five count as unanswered.
        assertEquals("答题卡: 共5题, 答对0题, 答错1题, 未答4题", text(r, R.id.tv_answer));
        assertEquals("0%\n打败考生", text(r, R.id.tv_beat_rate));
        // Cell 1 is one of the unanswered questions, shown grey.
        assertEquals(R.drawable.bg_text_view_graye6, shadowOf(cell(r, 1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSpecialLevelPassedAtSixtyPercentOpensTheNextAndLessDoesNot() {
        LoginActivityTest.login("13900000002", "123456");
        // setup() runs the level list through create, start and resume, and the controller is kept
        // to pause and resume it later.
        ActivityController<SpecialActivity> special = Robolectric.buildActivity(SpecialActivity.class,
                new Intent().putExtra("special", 2).putExtra("title", "完形填空")).setup();
        SpecialActivity s = special.get();
        idle();
        RecyclerView levels = s.findViewById(R.id.recycler_view);
        assertEquals("第1关", ((TextView) levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        // Level 2 stays disabled until level 1 is passed.
        assertFalse(levels.findViewHolderForAdapterPosition(1).itemView.isEnabled());
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent test = shadowOf(s).getNextStartedActivity();
        assertEquals("s2-1", test.getStringExtra("barrierId"));
        assertEquals("special", test.getStringExtra("quesFrom"));
        assertEquals("第1关", test.getStringExtra("title"));

        // The first attempt reaches 40%, below the pass line, so the button still offers a retry.
        ReportActivity r = handInAndReport("p5-1:B:1.0*p5-2:A:1.0*p1:A:1.0", "barrierId", "s2-1", "quesFrom", "special", "title", "第1关");
        assertEquals("闯关结果", text(r, R.id.title_bar_center_txt));
        assertEquals("40%\n正确率", text(r, R.id.tv_right_rate));
        assertEquals("重新测试", text(r, R.id.tv_redo));

        // Answering p5-2 with B instead of A raises the rate to 60%, which passes and turns the
        // button into the next level.
        r = handInAndReport("p5-1:B:1.0*p5-2:B:1.0*p1:A:1.0", "barrierId", "s2-1", "quesFrom", "special", "title", "第1关");
        assertEquals("60%\n正确率", text(r, R.id.tv_right_rate));
        assertEquals("下一关", text(r, R.id.tv_redo));
        // Next level starts the test for s2-2 and closes the report.
        click(r, R.id.tv_redo);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(PatchTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2-2", next.getStringExtra("barrierId"));
        assertEquals("第2关", next.getStringExtra("title"));
        assertTrue(r.isFinishing());

        // Pausing and resuming the level list makes it reload, and level 2 is then enabled.
        special.pause().resume();
        idle();
        assertTrue(levels.findViewHolderForAdapterPosition(1).itemView.isEnabled());
    }

    @Test
    public void fromTheReportTheTestIsRedoneAndItsAnalysisSeen() {
        LoginActivityTest.login("13800000001", "123456");
        // The answer "visited" for p7-1 shows up below as the user's text answer in the analysis.
        ReportActivity r = handInAndReport("p5-1:B:1.0*p5-2:A:1.0*p6-1:A:1.0*p7-1:visited:1.0",
                "bookRelateId", "t12", "quesFrom", "patch", "title", "学中测试");

        click(r, R.id.tv_analysis);
        // The analysis opens the test screen in analysis mode; the wrong option is red and the
        // right one green.
        PatchTestActivity a = show(shadowOf(r).getNextStartedActivity());
        assertEquals("错题解析", text(a, R.id.title_bar_center_txt));
        assertEquals(R.drawable.bg_answer_red, shadowOf(option(a, 0, 1, 0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_answer_green, shadowOf(option(a, 0, 1, 1).getBackground()).getCreatedFromResId());
        assertEquals("有33人做过此题，错题率33.33%", ((TextView) answer(a, 0, 1).findViewById(R.id.tv_statistics)).getText().toString());
        assertEquals("1. visited", ((TextView) answer(a, 2, 0).findViewById(R.id.tv_answer_user)).getText().toString());
        // The user's answer line for an unanswered part shows only its number.
        assertEquals("2. ", ((TextView) answer(a, 2, 1).findViewById(R.id.tv_answer_user)).getText().toString());

        // Tapping cell 1 opens a single question, with its inner pager on the second sub-question.
        cell(r, 1).performClick();
        a = show(shadowOf(r).getNextStartedActivity());
        assertEquals(1, pager(a).getAdapter().getCount());
        assertEquals(1, subPager(a, 0).getCurrentItem());

        // Redo carries the same test id and title, and closes the report together with the
        // question screen opened above.
        click(r, R.id.tv_redo);
        Intent redo = shadowOf(r).getNextStartedActivity();
        assertEquals("t12", redo.getStringExtra("bookRelateId"));
        assertEquals("学中测试", redo.getStringExtra("title"));
        assertTrue(a.isFinishing());
        assertTrue(r.isFinishing());
    }
}
