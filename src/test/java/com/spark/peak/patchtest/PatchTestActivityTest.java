/*
 * Robolectric tests of the test-taking screen, plus helpers other tests reuse. show() holds
 * network work on a TestScheduler while the screen starts and lays out, then releases it, so the
 * server's answer arrives after layout. The pager helpers reach question pages, then sub-question
 * answer fragments, then option rows. answers() parses the answer card's "questionIdsAnswers"
 * extra. Before each test an audio file is registered with ShadowMediaPlayer, and after each the
 * shared player is released. The tests cover a guest answering every kind of question, and
 * true/false and self-marked answers sent as 1 or 0, where a later answer replaces an earlier one.
 */
package com.spark.peak.patchtest;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.answercard.AnswerCardActivity;
import com.spark.peak.answerfragment.AnswerFragment;
import com.spark.peak.patchtestfragment.PatchTestFragment;
import com.spark.peak.widget.PeakMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PatchTestActivityTest extends AppTest {

    @Before
    public void audioPlays() {
        // The media path is the cache dir plus the Uri-encoded resource path. MediaInfo(4000, 0)
        // gives a 4000 ms duration and no preparation delay.
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), Uri.encode("api/patch/resource/p8.mp3"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void releasePlayer() {
        // The player is one shared instance, so releasing it keeps one test's playback from
        // carrying into the next.
        PeakMediaPlayer.getInstance().release();
    }

    /** Keeps the hand-ins a test makes out of the other tests: run what it answers after the test. */
    public static Runnable keepServerState() {
        // Each user's inner map is copied, so answers handed in later do not change the snapshot.
        // The returned runnable clears patch attempts, passed tests and answers, then puts the
        // snapshot back.
        Map<String, Map<String, Integer>> handedIn = new HashMap<>();
        server.pages.answered.forEach((user, tests) -> handedIn.put(user, new HashMap<>(tests)));
        return () -> {
            server.patch.attempts.clear();
            server.main.passed.clear();
            server.pages.answered.clear();
            server.pages.answered.putAll(handedIn);
        };
    }

    public static void idle() {
        // Runs main-looper tasks due within the next 100 ms, which covers short posted delays such
        // as the pager moving on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The test screen as its callers start it; extras as name, value pairs. */
    public static PatchTestActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatchTestActivity.class);
        // Extras come as name, value pairs, as in open("bookRelateId", "t11", "title", "学前测试"). An
        // odd count throws on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return show(intent);
    }

    /** Starts the screen; the server's answer comes once it is shown and laid out, as on a device. */
    public static PatchTestActivity show(Intent intent) {
        TestScheduler network = new TestScheduler();
        // The handler must be set before start so the screen's requests subscribe on the held
        // scheduler. It is switched to trampoline before triggerActions so follow-up io work runs
        // at once, and it stays trampoline after show() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        PatchTestActivity a = start(PatchTestActivity.class, intent);
        idle();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        network.triggerActions();
        idle();
        return a;
    }

    public static ViewPager pager(PatchTestActivity a) {
        return a.findViewById(R.id.viewPager);
    }

    public static PatchTestFragment page(PatchTestActivity a, int i) {
        // The cast holds only while every page of this pager is a PatchTestFragment.
        return (PatchTestFragment) pager(a).getAdapter().instantiateItem(pager(a), i);
    }

    public static ViewPager subPager(PatchTestActivity a, int i) {
        return page(a, i).getView().findViewById(R.id.viewPager);
    }

    /** The answer area of question i, sub-question j. */
    public static View answer(PatchTestActivity a, int i, int j) {
        return ((AnswerFragment) subPager(a, i).getAdapter().instantiateItem(subPager(a, i), j)).getView();
    }

    public static TextView option(PatchTestActivity a, int i, int j, int k) {
        RecyclerView options = answer(a, i, j).findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so option k
        // must be on screen.
        return options.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.tv_answer);
    }

    public static void choose(PatchTestActivity a, int i, int j, int k) {
        option(a, i, j, k).performClick();
        // Idles after the click, because answering moves the pager on after a short delay.
        idle();
    }

    /** The answers the card is sent, by question id (the seconds of each checked apart). */
    public static Map<String, String> answers(Intent card) {
        Map<String, String> answers = new HashMap<>();
        // Entries are separated by '*', and each is id:answer:seconds. "p1:A:3.2*p2:0:1.5" gives
        // {p1=A, p2=0}, and the seconds are only checked to be non-negative.
        for (String entry : card.getStringExtra("questionIdsAnswers").split("\\*")) {
            String[] parts = entry.split(":");
            assertTrue(Float.parseFloat(parts[2]) >= 0);
            answers.put(parts[0], parts[1]);
        }
        return answers;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void aGuestAnswersEveryKindOfQuestionOfABookTestAndHearsTheAudio() {
        PatchTestActivity a = open("bookRelateId", "t11", "title", "学前测试");
        assertEquals("学前测试", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals(5, pager(a).getAdapter().getCount());
        assertEquals("A. is", option(a, 0, 0, 0).getText().toString());

        choose(a, 0, 0, 0);
        // Choosing an option moves the pager to the next question by itself.
        assertEquals(1, pager(a).getCurrentItem());
        assertEquals("B. 错误", option(a, 1, 0, 1).getText().toString());
        choose(a, 1, 0, 1);
        // A self-marked question is answered with its right/wrong buttons rather than option rows,
        // and marking it right moves on to page 3.
        answer(a, 2, 0).findViewById(R.id.tv_answer_right).performClick();
        idle();
        assertEquals(3, pager(a).getCurrentItem());
        ((EditText) answer(a, 3, 0).findViewById(R.id.et_answer)).setText(" Children ");
        pager(a).setCurrentItem(4);
        idle();

        View listening = page(a, 4).getView();
        // Showing the listening page starts the audio.
        assertTrue(PeakMediaPlayer.getInstance().isPlaying());
        assertEquals(View.VISIBLE, listening.findViewById(R.id.fl_subtitle).getVisibility());
        // The subtitle view's private mList is read by reflection, and it holds three lines.
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(listening.findViewById(R.id.subtitle_view), "mList")).size());
        assertNotEquals("00:00", ((TextView) listening.findViewById(R.id.tv_total_time)).getText().toString());

        choose(a, 4, 0, 0);
        Intent card = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        // Option B "错误" on p2 is sent as "0", and marking p3 right is sent as "1".
        assertEquals(map("p1", "A", "p2", "0", "p3", "1", "p4", "Children", "p8", "A"), answers(card));
        assertEquals("t11", card.getStringExtra("bookRelateId"));
        assertEquals("patch", card.getStringExtra("quesFrom"));
        assertEquals(5, card.getParcelableArrayListExtra("answerCardList").size());
    }

    @Test
    public void trueFalseAndSelfMarkedAnswersAreSentAsOneOrZeroAndTheLastAnswerCounts() {
        PatchTestActivity a = open("bookRelateId", "t11", "title", "学前测试");
        pager(a).setCurrentItem(1);
        idle();
        choose(a, 1, 0, 0);
        answer(a, 2, 0).findViewById(R.id.tv_answer_wrong).performClick();
        idle();
        // The title-bar image opens the card at once, so only p2 and p3, the questions answered so
        // far, are sent.
        click(a, R.id.title_bar_right_img);
        Intent card = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(map("p2", "1", "p3", "0"), answers(card));

        // The card returns quesNo "2.1", and the pager goes back to index 1, the second question.
        shadowOf(a).receiveResult(card, android.app.Activity.RESULT_OK, new Intent().putExtra("quesNo", "2.1"));
        idle();
        assertEquals(1, pager(a).getCurrentItem());
        choose(a, 1, 0, 1);
        click(a, R.id.title_bar_right_img);
        // Choosing option 1 again replaces p2's earlier "1" with "0".
        assertEquals(map("p2", "0", "p3", "0"), answers(shadowOf(a).getNextStartedActivityForResult().intent));
    }
}
