/*
 * Walks the listening and speaking section from the home grid, through the special-type list and
 * the timed training pager, to the report, using Robolectric's shadows for media, time and touch.
 * The helpers chain together. home grants the microphone permission and starts the home screen.
 * specials clicks a grid row and replays the captured intent into the list. training taps a list
 * row and starts the trainer. questions and options reach down through nested pager fragments by
 * their switcher tags. Time is moved forward with idle, so countdowns and audio completion fire
 * without real waiting. The collected answers are read straight from the static
 * SpecialTrainingActivity.answers list.
 */
package com.spark.peak.listenspeak;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.listenspeak.bean.AnswerBean;
import com.spark.peak.listenspeak.bean.LSReportBean;
import com.spark.peak.listenspeak.explain.ExplainActivity;
import com.spark.peak.listenspeak.report.ReportActivity;
import com.spark.peak.listenspeak.special.SpecialListActivity;
import com.spark.peak.listenspeak.specialtraining.SpecialTrainingActivity;
import com.tt.SkEgnManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListenSpeakTest extends AppTest {

    /** The host plays the stand-in's audio as a 2 s clip. */
    @Before
    public void audio() {
        // The URL must match what the app requests character for character, because
        // ShadowMediaPlayer keys media info by data source; here the clip is given a duration of
        // 2000 ms.
        String url = "http://127.0.0.1:" + server.port() + "/api/listenspeak/audio?name=9d23ee27ce3d4ad281c7d84802edcec8.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span, which is how the countdowns pass at once.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds ids anywhere in the window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // only pass rows that are on screen.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView rv, int position) {
        View row = row(rv, position);
        // Targets the row's centre in the RecyclerView's own coordinates, since getX and getY are
        // relative to the parent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and up pair goes through the RecyclerView's touch dispatch instead of calling the
        // row's click listener directly.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the tap posted to the main thread.
        idle(20);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static ListenSpeakActivity home() {
        // The permission is granted before the screen starts, so it finds RECORD_AUDIO already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ListenSpeakActivity a = start(ListenSpeakActivity.class);
        idle(20);
        return a;
    }

    /** The item list of the home grid's special type at that position. */
    private static SpecialListActivity specials(int position) {
        ListenSpeakActivity home = home();
        // The click only records a started intent; that intent is then replayed into a real
        // SpecialListActivity.
        row(list(home, R.id.recycler_view_special), position).performClick();
        SpecialListActivity a = start(SpecialListActivity.class, next(home));
        idle(20);
        return a;
    }

    /** Training opened on that row of the special type's list. */
    private static SpecialTrainingActivity training(int type, int row) {
        // Types are numbered from 1 while grid positions start at 0, so type 1 is grid row 0.
        SpecialListActivity list = specials(type - 1);
        tap(list(list, R.id.recycler_view), row);
        SpecialTrainingActivity a = start(SpecialTrainingActivity.class, next(list));
        idle(20);
        return a;
    }

    private static Fragment page(FragmentManager fm, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which lets
        // a page be found without going through the adapter.
        return fm.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The questions on problem page p of the training page shown. */
    private static RecyclerView questions(SpecialTrainingActivity a, int p) {
        // Page 0 of the training pager holds a child pager of its own, and p picks a problem page
        // inside it.
        Fragment test = page(page(a.getSupportFragmentManager(), 0).getChildFragmentManager(), p);
        return test.getView().findViewById(R.id.recycler_view);
    }

    private static RecyclerView options(SpecialTrainingActivity a, int p, int q) {
        return row(questions(a, p), q).findViewById(R.id.recycler_view);
    }

    private static LSReportBean handIn(SpecialTrainingActivity a) {
        click(a, R.id.title_bar_right_txt);
        // Handing in starts the report with the results parcelled under "reportBean".
        return next(a).getParcelableExtra("reportBean");
    }

    @Test
    public void homeShowsTheRegionsSpecialTypesAndPapers() {
        ListenSpeakActivity a = home();
        assertEquals("初始化引擎成功", toast());
        assertEquals("听说考试", text(a, R.id.title_bar_center_txt));
        assertEquals("沈阳", text(a, R.id.title_bar_right_txt));
        RecyclerView specials = list(a, R.id.recycler_view_special);
        // The default region has five special types; choosing the second region leaves one type
        // and no papers.
        assertEquals(5, specials.getAdapter().getItemCount());
        assertEquals("跟读与模仿", text(row(specials, 3), R.id.tv_title));
        assertEquals("0人做过", text(row(specials, 3), R.id.tv_count));
        assertEquals("沈阳中考听说仿真卷(二)", text(row(list(a, R.id.recycler_view_fangzhen), 1), R.id.tv_title));

        click(a, R.id.title_bar_right_txt);
        ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks position 1 of the region popup's list, which is the second region.
        regions.performItemClick(null, 1, 1);
        idle(20);
        assertEquals("大连", text(a, R.id.title_bar_right_txt));
        assertEquals(1, specials.getAdapter().getItemCount());
        assertEquals(0, list(a, R.id.recycler_view_fangzhen).getAdapter().getItemCount());
    }

    @Test
    public void specialListPagesAndOpensTraining() {
        SpecialListActivity a = specials(0);
        RecyclerView rows = list(a, R.id.recycler_view);
        assertEquals("短对话理解", text(a, R.id.title_bar_center_txt));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("短对话理解 第1套", text(row(rows, 0), R.id.tv_title));
        // A 5000 px scroll reaches the end and loads the next page, so 10 rows become 12; the
        // second scroll leaves 12.
        rows.scrollBy(0, 5000);
        idle(20);
        assertEquals(12, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 5000);
        idle(20);
        assertEquals("the last page is not appended again", 12, rows.getAdapter().getItemCount());

        tap(rows, 11);
        Intent intent = next(a);
        assertEquals(SpecialTrainingActivity.class.getName(), intent.getComponent().getClassName());
        // Row 11 is the twelfth row; the trainer gets that position together with the whole loaded
        // list of 12.
        assertEquals(11, intent.getIntExtra("currentPosition", -1));
        assertEquals(12, intent.getParcelableArrayListExtra("specialListBean").size());
        assertEquals("2101", intent.getStringExtra("cityId"));
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(2, intent.getIntExtra("studyPeriod", 0));
    }

    @Test
    public void explainLeadsToThePapersTraining() {
        ListenSpeakActivity home = home();
        row(list(home, R.id.recycler_view_fangzhen), 0).performClick();
        ExplainActivity explain = start(ExplainActivity.class, next(home));
        assertEquals("温馨提示", text(explain, R.id.title_bar_center_txt));
        click(explain, R.id.btn_start);
        Intent intent = next(explain);
        assertEquals("fangzhen", intent.getStringExtra("testType"));
        // Starting from a paper sends testType "fangzhen" and the paper's id, not a special list.
        assertEquals("p-2101-1", intent.getStringExtra("paperId"));

        SpecialTrainingActivity a = start(SpecialTrainingActivity.class, intent);
        idle(20);
        assertEquals("短对话理解 第1套", text(a, R.id.title_bar_center_txt));
        assertEquals(3, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void trainingRunsTheCountdownAndHandsIn() {
        login("13800000001", "123456");
        SpecialTrainingActivity a = training(1, 0);
        View shown = page(a.getSupportFragmentManager(), 0).getView();
        // Worked: 2 sub-questions at 2 points each make the 4-point total shown in the title.
        assertEquals("短对话理解 (共2小题，每小题2分；满分4分)", text(shown, R.id.tv_title));
        assertEquals("1、Where are the speakers?", text(row(questions(a, 0), 0), R.id.tv_title));
        // Chooses option 0 of question 0 on problem page 0.
        tap(options(a, 0, 0), 0);

        // After 30.5 s the shown page's status is about the audio, while page 1's status stays
        // empty until its turn.
        idle(30_500);
        assertTrue(text(shown, R.id.tv_status).startsWith("音频"));
        assertEquals("the next item's page waits", "", text(page(a.getSupportFragmentManager(), 1).getView(), R.id.tv_status));
        // 17 s more moves on to question 2, and 47 s after that the item is done: 94.5 s in all.
        idle(17_000);
        assertEquals("2", text(shown, R.id.tv_position));
        idle(47_000);
        assertEquals("答题完毕,请交卷！", text(shown, R.id.tv_status));

        LSReportBean report = handIn(a);
        // One right answer out of two, at 2 points each, gives a score of 2 and a rightCount of 1.
        assertEquals(2, report.score);
        assertEquals(1, report.rightCount);
    }

    @Test
    public void speakingIsScoredThroughTheEngine() {
        login("13800000001", "123456");
        // Fixes the engine's reply, so the recording comes back with an overall score of 80.
        SkEgnManager.setResult("{\"result\":{\"overall\":80}}");
        SpecialTrainingActivity a = training(5, 0);
        View shown = page(a.getSupportFragmentManager(), 0).getView();
        assertEquals("Spring is coming. The trees turn green and the birds sing in the sun.",
                text(page(page(a.getSupportFragmentManager(), 0).getChildFragmentManager(), 0).getView(), R.id.tv_read));
        // 125 s lets the reading time run out before the status and the stored result are checked.
        idle(125_000);
        assertEquals("recording stopped when its time ran out", View.VISIBLE, shown.findViewById(R.id.btn_stop_record).getVisibility());
        assertEquals("答题完毕,请交卷！", text(shown, R.id.tv_status));
        // The engine's overall 80 is stored as the answer's result text, and the hand-in reports 8
        // points.
        assertEquals("80", SpecialTrainingActivity.answers.get(0).result);
        assertEquals(8, handIn(a).score);
    }

    @Test
    public void reportShowsTheMarks() {
        login("13800000001", "123456");
        SpecialTrainingActivity training = training(1, 0);
        tap(options(training, 0, 0), 0);
        click(training, R.id.title_bar_right_txt);
        ReportActivity a = start(ReportActivity.class, next(training));
        assertEquals("测评报告", text(a, R.id.title_bar_center_txt));
        assertEquals("2", text(a, R.id.tv_score));
        // One right out of two gives the 50% rate.
        assertEquals("50%\n正确率", text(a, R.id.tv_right_rate));
        RecyclerView cells = list(a, R.id.recycler_view);
        idle(20);
        assertEquals("1", text(row(cells, 0), R.id.tv_quesno));
        assertEquals("2", text(row(cells, 0), R.id.tv_score));
        // The cell for the scored question has fill 0xff4cd964 and the missed one 0xfffa7062, read
        // from each cell's GradientDrawable.
        assertEquals(0xff4cd964, ((GradientDrawable) row(cells, 0).getBackground()).getColor().getDefaultColor());
        assertEquals(0xfffa7062, ((GradientDrawable) row(cells, 1).getBackground()).getColor().getDefaultColor());

        // Opening the list again shows the last score, 2, on the first set and shows its tv_go
        // view.
        SpecialListActivity list = specials(0);
        View first = row(list(list, R.id.recycler_view), 0);
        assertEquals("2", text(first, R.id.tv_last_score));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_go).getVisibility());
    }

    @Test
    public void answersAreKeptPerQuestionForHandIn() {
        login("13800000001", "123456");
        SpecialTrainingActivity a = training(2, 0);
        // Two taps on options of the same question leave one entry, holding the second choice, B.
        tap(options(a, 0, 1), 0);
        tap(options(a, 0, 1), 1);
        assertEquals(1, SpecialTrainingActivity.answers.size());
        AnswerBean answer = SpecialTrainingActivity.answers.get(0);
        // Joins the fields with colons: problem id, sub-problem id, type 2, answer B, and an empty
        // result.
        assertEquals("s2-01-1:s2-01-1-2:2:B:", answer.problemId + ":" + answer.subProblemId + ":"
                + answer.problemType + ":" + answer.answer + ":" + answer.result);
        LSReportBean report = handIn(a);
        assertEquals(3, report.questionCount);
        assertEquals(2, report.score);
        // Details follow question order: the answered second question records a useTime of 2, the
        // untouched first one 0.
        assertEquals(2, report.details.get(1).useTime);
        assertEquals(0, report.details.get(0).useTime);
    }
}
