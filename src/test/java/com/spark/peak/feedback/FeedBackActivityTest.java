/*
 * Drives the feedback screen against the local server and checks four things: the live character
 * counter, the length checks, the login requirement, and that a sent message is added to the
 * server account's feedback list. Each test signs in through the login screen first, except the
 * one that checks a guest is refused.
 */
package com.spark.peak.feedback;

import android.widget.EditText;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;

import java.util.Collections;

import server.AccountStore;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void feedbackIsSentAndStored() {
        login("13800000001", "123456");
        FeedBackActivity a = start(FeedBackActivity.class);
        type(a, R.id.et_content, "希望增加更多练习题");
        // The nine characters typed make the counter read "9/200字", so it counts characters, not
        // bytes.
        assertEquals("9/200字", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        click(a, R.id.tv_submit);
        assertEquals("反馈成功", toast());
        assertTrue(a.isFinishing());
        // The newest feedback is the last entry of the server's list.
        AccountStore.Feedback stored = server.account.feedbacks.get(server.account.feedbacks.size() - 1);
        assertEquals("希望增加更多练习题", stored.content);
        assertEquals("1", stored.userId);
    }

    @Test
    public void lengthRules() {
        login("13800000001", "123456");
        // The count is taken before any submit, so the closing assertion shows that none of the
        // refused submits added an entry.
        int stored = server.account.feedbacks.size();
        FeedBackActivity a = start(FeedBackActivity.class);
        type(a, R.id.et_content, "太少了");
        click(a, R.id.tv_submit);
        assertEquals("至少四个字符", toast());

        EditText content = a.findViewById(R.id.et_content);
        type(a, R.id.et_content, String.join("", Collections.nCopies(200, "好")));
        // The cursor is moved to the end so the extra character is inserted as a 201st; it must be
        // refused with a toast, leaving the length at 200.
        content.setSelection(200);
        content.getText().insert(200, "多");
        assertEquals("输入的字数已经超过了限制！", toast());
        assertEquals(200, content.length());
        assertEquals("200/200字", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());

        // Four spaces reach four characters, yet they get a different message than the
        // three-character text did, so blank content fails a check of its own.
        type(a, R.id.et_content, "    ");
        click(a, R.id.tv_submit);
        assertEquals("反馈内容需4-200字", toast());
        assertFalse(a.isFinishing());
        assertEquals(stored, server.account.feedbacks.size());
    }

    @Test
    public void loggedOutFeedbackIsRefused() {
        FeedBackActivity a = start(FeedBackActivity.class);
        type(a, R.id.et_content, "没有登录也想反馈");
        click(a, R.id.tv_submit);
        assertEquals("请先登录", toast());
        assertFalse(a.isFinishing());
    }
}
