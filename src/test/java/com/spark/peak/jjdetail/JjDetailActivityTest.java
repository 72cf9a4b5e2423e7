/*
 * Exercises the question detail screen, opened either from the ask tab's list or built directly
 * with JjDetailActivity.createIntent. It checks the header and follow counter, following a
 * question and the list catching up from the returned result, the asker's own question being
 * locked, guests being sent to login, the answer section with its picture preview, and the share
 * dialog's copy link. Intents captured from one activity are passed to start for the next, so each
 * step runs the real hand-off between screens.
 */
package com.spark.peak.jjdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.ask.AskFragmentTest;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.main.MainActivity;
import com.spark.peak.preview.PreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JjDetailActivityTest extends AppTest {

    /** Taps the row with that title in the ask tab's list; answers the detail screen's intent. */
    private static Intent open(MainActivity main, String title) {
        RecyclerView rows = AskFragmentTest.questions(main);
        // The row's position is found by its title text in the title column, and then that row's
        // item view is clicked.
        rows.findViewHolderForAdapterPosition(AskFragmentTest.column(rows, R.id.tv_title).indexOf(title)).itemView.performClick();
        // The detail screen is started for a result, so its intent is taken from the for-result
        // queue; the same intent is later handed back through receiveResult.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowIsSavedAndTheListShowsItOnReturn() {
        LoginActivityTest.login("13800000001", "123456");
        MainActivity main = AskFragmentTest.askTab();
        Intent request = open(main, "三角形内角和");
        // A fresh detail activity is built from the intent the list produced, so the header shows
        // what the list passed on.
        JjDetailActivity detail = start(JjDetailActivity.class, request);
        assertEquals("三角形内角和", text(detail, R.id.tv_title));
        assertEquals("来自小雨的提问-初二-数学", text(detail, R.id.tv_from));
        // There are 3 followers and 7 more are needed, 10 in all; after one follow the counter
        // reads 4 and 6.
        assertEquals("已有3人同问，还差7人同问", text(detail, R.id.tv_ask_too_count));

        click(detail, R.id.tv_submit);
        assertEquals("已同问", text(detail, R.id.tv_submit));
        assertFalse(detail.findViewById(R.id.tv_submit).isEnabled());
        // A second detail screen built from the same intent loads the count again, which shows the
        // follow reached the server and did not only change the button.
        assertEquals("已有4人同问，还差6人同问", text(start(JjDetailActivity.class, request), R.id.tv_ask_too_count));

        // Feeds the detail screen's result intent back to the main activity as if the detail
        // screen had closed; idling lets the list's update run before the row is read.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        ShadowLooper.idleMainLooper();
        RecyclerView rows = AskFragmentTest.questions(main);
        int row = AskFragmentTest.column(rows, R.id.tv_title).indexOf("三角形内角和");
        assertEquals("已同问", AskFragmentTest.column(rows, R.id.tv_ask_too).get(row));
    }

    private static Intent detail(String askId, int type) {
        // Builds the detail intent without going through the ask list; the last argument is 0 in
        // every test here.
        return JjDetailActivity.createIntent(RuntimeEnvironment.getApplication(), askId, type, 0);
    }

    @Test
    public void theAskerCannotFollowTheirOwnQuestion() {
        // This second account is the one that asked s5, so its follow button starts marked and
        // disabled.
        LoginActivityTest.login("13900000002", "123456");
        JjDetailActivity own = start(JjDetailActivity.class, detail("s5", 2));
        assertEquals("已同问", text(own, R.id.tv_submit));
        assertFalse(own.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void aGuestIsSentToLoginToFollowOrShare() {
        // No login comes first, so both the follow button and the share icon must start
        // LoginActivity.
        JjDetailActivity guest = start(JjDetailActivity.class, detail("s5", 2));
        click(guest, R.id.tv_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        click(guest, R.id.title_bar_right_img);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExplainedQuestionShowsItsAnswerAndPicturesOpenLarge() {
        JjDetailActivity detail = start(JjDetailActivity.class, detail("s12", 1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_had).getVisibility());
        assertTrue(text(detail, R.id.xtv_answer_txt).contains("a²+b²=c²"));
        assertEquals("2018-05-20 09:00:00", text(detail, R.id.tv_answer_time));
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.recycler_view_ans);
        // The pictures list is measured and laid out by hand so that its first view holder exists
        // before the click.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1000);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview activity gets the picture's file name under the "url" extra.
        assertEquals("photo_q2.png", preview.getStringExtra("url"));
    }

    @Test
    public void aUserSharesTheQuestionsLink() {
        LoginActivityTest.login("13800000001", "123456");
        JjDetailActivity detail = start(JjDetailActivity.class, detail("s4", 2));
        click(detail, R.id.title_bar_right_img);
        Dialog share = ShadowDialog.getLatestDialog();
        String url = ((TextView) share.findViewById(R.id.tv_url)).getText().toString();
        // The shared link is built from the local server's port and the askId, so it follows
        // whichever port the server runs on.
        assertEquals("http://127.0.0.1:" + server.port() + "/api/jingjiang/detail?askId=s4", url);
        share.findViewById(R.id.tv_copy).performClick();
        assertEquals("链接已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The system clipboard must hold exactly the link the dialog showed.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
