/*
 * Robolectric tests of the "my" tab in the main screen. A guest sees "未登录" with no level, each row
 * in ROWS opens login, and only about opens its own screen. A logged-in user sees name, grade,
 * level and the message dot. Each row then opens the screen at the same index in SCREENS, and the
 * message-notify flag is cleared along the way. A last test checks that the "my questions" screen
 * lists only the user's own questions. next() reads the class of the next started activity.
 */
package com.spark.peak.myzone;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.about.AboutUsActivity;
import com.spark.peak.editormessage.EditorMessageActivity;
import com.spark.peak.feedback.FeedBackActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.main.MainActivity;
import com.spark.peak.message.MessageActivity;
import com.spark.peak.mybook.MyBookActivity;
import com.spark.peak.myinfo.MyInfoActivity;
import com.spark.peak.myjingjiang.MyJingJiangActivity;
import com.spark.peak.myorder.OrderActivity;
import com.spark.peak.wrongquestion.MyWrongQuestionActivity;

import org.junit.Test;

import java.util.List;

import static com.spark.peak.ask.AskFragmentTest.column;
import static com.spark.peak.main.MainActivityTest.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyZoneFragmentTest extends AppTest {

    /**
     * ROWS and SCREENS are parallel, eight entries each: row i opens screen i. About is left out
     * because guests may open it too.
     */
    private static final int[] ROWS = {R.id.ll_info, R.id.ll_wrong_question, R.id.ll_book, R.id.ll_order, R.id.ll_jingjiang,
            R.id.ll_message_notify, R.id.ll_editor_message, R.id.ll_feedback};
    private static final Class<?>[] SCREENS = {MyInfoActivity.class, MyWrongQuestionActivity.class, MyBookActivity.class,
            OrderActivity.class, MyJingJiangActivity.class, MessageActivity.class, EditorMessageActivity.class, FeedBackActivity.class};

    private static MainActivity myTab() {
        MainActivity main = launch();
        click(main, R.id.rb_myzone);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String next(Activity a) {
        // Each call takes the next started intent off the queue, so every click is checked against
        // the start it caused.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestIsNotLoggedInAndEveryRowButAboutLeadsToLogin() {
        MainActivity main = myTab();
        assertEquals("未登录", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_level).getVisibility());
        for (int row : ROWS) {
            click(main, row);
            assertEquals(LoginActivity.class.getName(), next(main));
        }
        click(main, R.id.ll_about);
        assertEquals(AboutUsActivity.class.getName(), next(main));
    }

    @Test
    public void aUserSeesTheirProfileAndEachRowOpensItsScreen() {
        // The flag starts true so the dot shows, and its being false at the end shows that one of
        // the row clicks cleared it.
        new SPUtils("notify_message").putBoolean("notifyMessage", true);
        LoginActivityTest.login("13800000001", "123456");
        MainActivity main = myTab();
        assertEquals("小峰", text(main, R.id.tv_user_name));
        assertEquals("初二", text(main, R.id.tv_grade));
        assertEquals("学徒", text(main, R.id.tv_level));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_notify_message).getVisibility());
        for (int i = 0; i < ROWS.length; i++) {
            click(main, ROWS[i]);
            assertEquals(SCREENS[i].getName(), next(main));
        }
        assertFalse(new SPUtils("notify_message").getBoolean("notifyMessage"));
    }

    @Test
    public void myQuestionsAreTheOnesIAsked() {
        LoginActivityTest.login("13800000001", "123456");
        MyJingJiangActivity mine = start(MyJingJiangActivity.class);
        assertEquals("我的精讲", text(mine, R.id.title_bar_center_txt));
        // The list is inside the fragment tagged "AskFragment", under its fragment_container.
        RecyclerView rows = (RecyclerView) mine.getSupportFragmentManager().findFragmentByTag("AskFragment").getView()
                .findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // A 100000-pixel height lays out every row as a child, so column() reads all of them.
        rows.layout(0, 0, 1080, 100000);
        List<String> askers = column(rows, R.id.tv_nickname);
        // Checking for one known title also rules out an empty list passing the loop below.
        assertTrue(column(rows, R.id.tv_title).contains("全等三角形判定"));
        for (String asker : askers) {
            assertEquals("小峰", asker);
        }
        // On this screen the iv_please_jj view is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_please_jj).getVisibility());
    }
}
