/*
 * Drives the question editor against the test server. A signed-in user's title and description are
 * posted and land in the server's ask store. A missing field or missing login stops the submit
 * with a toast, keeps the screen open and stores nothing.
 */
package com.spark.peak.askeditor;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;

import server.AskStore;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AskEditorActivityTest extends AppTest {

    @Test
    public void messageIsSentAndStored() {
        login("13800000001", "123456");
        AskEditorActivity a = start(AskEditorActivity.class);
        // The title is typed with a leading and a trailing space, but the stored title has
        // neither, so the editor trims it before sending.
        type(a, R.id.et_question_title, " 第三章答案有误 ");
        type(a, R.id.et_question_desc, "第12题答案应为B");
        click(a, R.id.tv_submit);
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        AskStore.Message m = server.ask.messages.get(server.ask.messages.size() - 1);
        assertEquals("第三章答案有误", m.title);
        assertEquals("第12题答案应为B", m.description);
        assertEquals("1", m.userId);
    }

    @Test
    public void emptyFieldsAndLoggedOutAreRefused() {
        // Counted first so the final check shows that none of the three refused submits added a
        // message.
        int stored = server.ask.messages.size();
        AskEditorActivity a = start(AskEditorActivity.class);
        type(a, R.id.et_question_desc, "描述");
        click(a, R.id.tv_submit);
        assertEquals("请输入问题标题", toast());
        type(a, R.id.et_question_title, "标题");
        // Three spaces count as empty, so the description check also trims before testing.
        type(a, R.id.et_question_desc, "   ");
        click(a, R.id.tv_submit);
        assertEquals("请描述问题详情", toast());
        type(a, R.id.et_question_desc, "描述");
        click(a, R.id.tv_submit);
        // Both fields now hold text and this test never signs in, so only the login check is left
        // to refuse.
        assertEquals("请先登录", toast());
        assertFalse(a.isFinishing());
        assertEquals(stored, server.ask.messages.size());
    }
}
