/*
 * Tests the nickname screen reached from the profile screen. Saving stores a trimmed name that the
 * profile then shows. The field refuses a blank name, and in the cases shown it takes six Chinese
 * characters or twelve Latin letters, and no more. Both tests end by saving the seeded name again,
 * so other tests still find it.
 */
package com.spark.peak.alternickname;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.myinfo.MyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlterNickNameActivityTest extends AppTest {

    /** Opens the nickname screen the way the profile screen does. */
    private static AlterNickNameActivity open() {
        MyInfoActivity info = start(MyInfoActivity.class);
        // Idles so the profile has loaded before its nickname row is tapped.
        ShadowLooper.idleMainLooper();
        click(info, R.id.ll_nickname);
        Intent intent = shadowOf(info).getNextStartedActivity();
        return start(AlterNickNameActivity.class, intent);
    }

    /** Types at the end of the field, as a keyboard does. */
    private static void typeAtEnd(EditText field, String text) {
        // The caret is moved to the end too, leaving the field as a keyboard append would.
        field.setSelection(field.length());
        field.getText().insert(field.length(), text);
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        login("13800000001", "123456");
        AlterNickNameActivity a = open();
        assertEquals("小峰", ((EditText) a.findViewById(R.id.et_nickname)).getText().toString());
        // The spaces around the name are dropped, since the profile later shows 峰峰.
        type(a, R.id.et_nickname, " 峰峰 ");
        click(a, R.id.title_bar_right);
        assertEquals("修改成功", toast());
        assertTrue(a.isFinishing());
        MyInfoActivity info = start(MyInfoActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("峰峰", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
        // the seeded name back, the same way
        a = open();
        type(a, R.id.et_nickname, "小峰");
        click(a, R.id.title_bar_right);
    }

    @Test
    public void nicknameRules() {
        login("13800000001", "123456");
        AlterNickNameActivity a = open();
        EditText field = a.findViewById(R.id.et_nickname);
        // A name made only of spaces counts as empty.
        type(a, R.id.et_nickname, "   ");
        click(a, R.id.title_bar_right);
        assertEquals("昵称不能为空", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_nickname, "一二三四五六");
        typeAtEnd(field, "七");
        // The seventh Chinese character is dropped when typed at the end.
        assertEquals("一二三四五六", field.getText().toString());
        // typed at the start, the text already there stays
        field.getText().insert(0, "七");
        assertEquals("一二三四五六", field.getText().toString());
        type(a, R.id.et_nickname, "abcdefghijkl");
        // Twelve Latin letters fit where six Chinese characters did, and the thirteenth letter is
        // dropped.
        typeAtEnd(field, "m");
        assertEquals("abcdefghijkl", field.getText().toString());

        type(a, R.id.et_nickname, "小峰");
        click(a, R.id.title_bar_right);
        assertTrue(a.isFinishing());
    }
}
