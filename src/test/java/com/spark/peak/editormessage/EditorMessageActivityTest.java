/*
 * Checks a reader's list of messages to the editor and the detail screen of one message. A new
 * message is posted straight through the API client, the list shows it above an older answered
 * message, and each opened row shows its text and either the reply or the waiting text. The second
 * test opens another reader's message by id and expects a not-found toast and an empty title.
 */
package com.spark.peak.editormessage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.data.remote.api.RetrofitClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditorMessageActivityTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        // Trimmed, so whitespace around the layout's text does not fail the exact comparisons.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    private static EditorDetailsActivity openRow(EditorMessageActivity list, String title) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Only attached child rows are searched, which is why the list is idled before this is
        // called.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title.equals(row.getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail screen is started by hand from the captured intent, then idled so its loaded
        // content is shown.
        EditorDetailsActivity a = start(EditorDetailsActivity.class, intent);
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void myMessagesListAndOpenWithTheReply() {
        login("13900000002", "123456");
        // blockingFirst waits for the server's reply, so the message exists before the list loads.
        RetrofitClient.getApiService().leaveMessage("单元测试卷在哪", "找不到第二单元的测试卷").blockingFirst();
        EditorMessageActivity list = start(EditorMessageActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Newest first: the message just posted sits above the older answered one.
        assertEquals("单元测试卷在哪", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("书本扫码失败", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        EditorDetailsActivity answered = openRow(list, "书本扫码失败");
        assertEquals("扫描封底二维码提示无效。", text(answered, R.id.tv_content));
        assertEquals("2018-01-16 12:00:00", text(answered, R.id.tv_answer_time));
        assertEquals("请扫描封底左下角的二维码。", text(answered, R.id.rt_content));

        EditorDetailsActivity waiting = openRow(list, "单元测试卷在哪");
        // With no reply yet, the reply view shows the waiting text.
        assertEquals("等待编辑回复", text(waiting, R.id.rt_content));
    }

    @Test
    public void anotherUsersMessageIsNotShown() {
        login("13800000001", "123456");
        // Message 3 belongs to the other reader; newIntent builds the intent from its id alone.
        EditorDetailsActivity a = start(EditorDetailsActivity.class, EditorDetailsActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "3"));
        assertEquals("留言不存在", toast());
        assertEquals("", text(a, R.id.tv_title));
    }

}
