/*
 * Checks the wrong-question detail screen. Opened with a kind's statistics, it pages through that
 * kind's wrong questions in a ViewPager, each with options (the right one in green), an analysis,
 * and for listening, audio with subtitles that can be hidden. Pulling past the first question
 * shows a message, and pulling past the last loads the server's next page. The helpers reach into
 * nested pagers, since each question page holds its own pager of answer panes. They also idle the
 * main looper so posted work has run before assertions.
 */
package com.spark.peak.wrongquestionlist;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.spark.peak.AppTest;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.questionType.adapter.ListAdapter;
import com.spark.peak.widget.PeakMediaPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WrongDetailActivityTest extends AppTest {

    static WrongDetailActivity open(String special, String title) {
        // Gson sets only special and title. The two values go into the JSON unescaped, so they
        // must not contain quotes.
        WrongQuestionStatistics s = new Gson().fromJson("{\"special\":\"" + special + "\",\"title\":\"" + title + "\"}",
                WrongQuestionStatistics.class);
        WrongDetailActivity a = start(WrongDetailActivity.class,
                WrongDetailActivity.createStatisticsIntent(RuntimeEnvironment.getApplication(), s));
        // 100 ms of virtual time lets the screen's first load and the pages it posts come in
        // before callers assert.
        idle(100);
        return a;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page of the question at that position. */
    static View page(WrongDetailActivity a, int position) {
        // The page comes from the adapter's getQuestionType for that position, not from the
        // pager's child views.
        return ((ListAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getQuestionType(position);
    }

    /** The text of a question shown as rich text. */
    static String content(View page) {
        // The question text is the first child of ll_content; trim drops the whitespace around it.
        return ((TextView) ((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(0)).getText().toString().trim();
    }

    /** The first sub-question's answer pane of a question page. */
    static View answer(View page) {
        // The outer and inner pagers share the id view_pager, so the search has to start from the
        // question page to find the inner one.
        return ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(0);
    }

    static int optionColor(View answer, int position) {
        RecyclerView options = answer.findViewById(R.id.recycler_view);
        // Each option row is itself the TextView, so its text colour shows whether it is the right
        // answer.
        return ((TextView) options.findViewHolderForAdapterPosition(position).itemView).getCurrentTextColor();
    }

    /** A drag at the pager's edge that moves nothing, as the user pulls past the first or last question. */
    static void overscroll(ViewPager pager) throws Exception {
        // setScrollState is private, so it is reached by reflection. Going from dragging straight
        // back to idle calls the pager's onPageScrollStateChanged listeners without moving the
        // current item.
        Method state = ViewPager.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(pager, ViewPager.SCROLL_STATE_DRAGGING);
        state.invoke(pager, ViewPager.SCROLL_STATE_IDLE);
        idle(100);
    }

    @Test
    public void showsAWrongListeningQuestionWithItsAnswerAnalysisAudioAndSubtitles() {
        // Every source Robolectric's player sees reports a 3000 ms length and no preparation
        // delay, so the question's audio can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The player is a singleton shared across tests, so it is released before this test uses
        // it.
        PeakMediaPlayer.getInstance().release();
        LoginActivityTest.login("13900000002", "123456");
        WrongDetailActivity a = open("1", "听力理解");

        // The title bar and page counters sit outside the question pages, so they are read from
        // the window's decor view.
        assertEquals("我的错题-听力理解", text(a.getWindow().getDecorView(), R.id.title_bar_center_txt));
        assertEquals("听力理解 第一节", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("/1", text(a.getWindow().getDecorView(), R.id.tv_num));
        View page = page(a, 0);
        assertEquals("听对话，回答问题。Where is the library?", text(page, R.id.rt_question_content).trim());
        View answer = answer(page);
        int green = a.getResources().getColor(R.color.Green);
        assertEquals("B. Next to the music room.", ((TextView) ((RecyclerView) answer.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(green, optionColor(answer, 1));
        assertNotEquals(green, optionColor(answer, 0));
        assertEquals("男士说：It's next to the music room.", text(answer, R.id.tv_question_analysis));

        // the audio came down, plays at once, and its subtitles can be hidden and shown
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_subtitle).getVisibility());
        // Playback has started with no tap, only from opening the page.
        assertTrue(PeakMediaPlayer.getInstance().isPlaying());
        // Hiding collapses the subtitle view and shows the bottom bar, whose tv_show brings the
        // subtitles back.
        page.findViewById(R.id.iv_hide).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.subtitle_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom).getVisibility());
        page.findViewById(R.id.tv_show).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.subtitle_view).getVisibility());
    }

    @Test
    public void pagesThroughTheQuestionsAndTheServersPagesWithTheirWrongRates() throws Exception {
        // A second user is logged in. The API call below then submits six vocabulary questions as
        // wrong, so this kind has more questions than one page holds.
        LoginActivityTest.login("13800000001", "123456");
        // six vocabulary questions of Unit 1 Section A entered wrong: five to a page
        assertEquals(0, ((PeakApplication) RuntimeEnvironment.getApplication()).getAppComponent().apiService()
                .submitWrongQuestions("2011", "w103:0*w104:0*w105:0*w106:0*w107:0*w108:0").blockingFirst().errcode);
        WrongDetailActivity a = open("20", "词汇与语法");
        ViewPager questions = a.findViewById(R.id.view_pager);
        // /5 is the number of questions on the first page, not of all six.
        assertEquals("/5", text(a.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("There ___ a library in our school.", content(page(a, 0)));
        // two users entered the section; 13900000002 did not mark question 4 wrong
        assertEquals("　有2人做过此题，错题率50.0%", text(answer(page(a, 1)), R.id.tv_question_stat));

        // A pull before the first question of the first page only brings up a message.
        overscroll(questions);
        assertEquals("已是第一页", toast());

        // Jumps straight to index 4 without animation, so the pager is on the page's last question
        // before the edge pull.
        questions.setCurrentItem(4, false);
        idle(100);
        // tv_row shows the position counted from 1, so index 4 reads 5.
        assertEquals("5", text(a.getWindow().getDecorView(), R.id.tv_row));
        // Pulling past the last question loads the server's next page, which holds only the sixth
        // question.
        overscroll(questions);
        assertEquals("/1", text(a.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("Let's ___ to the library.", content(page(a, 0)));
    }
}
