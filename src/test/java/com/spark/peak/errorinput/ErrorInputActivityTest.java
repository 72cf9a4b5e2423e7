/*
 * Exercises the wrong-question entry screen for section 2012. Tapping a numbered cell in a type
 * group toggles it, and submit saves the picked set for the signed-in reader and finishes with
 * RESULT_OK. A later visit shows the saved marks. The helpers build the screen from a dirId, dig a
 * cell out of the nested recyclers and read whether it is picked. The first test unmarks what it
 * marks, leaving the reader's record as it found it.
 */
package com.spark.peak.errorinput;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.login.LoginActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ErrorInputActivityTest extends AppTest {

    /** The error-input screen of a section, as ThreeFragment and ContinueInputActivity open it. */
    static ErrorInputActivity open(String dirId) {
        // Only dirId is set as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorInputActivity.class).putExtra("dirId", dirId);
        ErrorInputActivity a = start(ErrorInputActivity.class, intent);
        // Idles 100 ms of clock time, so that work posted with a delay runs before cells are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The number cell at that position of the group. */
    static TextView cell(Activity a, int group, int position) {
        RecyclerView groups = a.findViewById(R.id.recycler_view);
        // Group position first, then the cell's position in that group's inner list. Both must be
        // laid out, or findViewHolderForAdapterPosition returns null.
        RecyclerView cells = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recycler_view);
        return cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item);
    }

    static boolean checked(TextView cell) {
        // A picked cell is drawn with white text, so the text colour stands for the picked state;
        // any other colour reads as not picked.
        return cell.getCurrentTextColor() == cell.getResources().getColor(R.color.color_white);
    }

    @Test
    public void marksQuestionsWrongOrRightAndShowsThemOnTheNextVisit() {
        LoginActivityTest.login("13800000001", "123456");
        ErrorInputActivity a = open("2012");
        RecyclerView groups = a.findViewById(R.id.recycler_view);
        assertEquals("一、完形填空", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // Cells are numbered with two digits, starting at 01.
        assertEquals("01", cell(a, 0, 0).getText().toString());
        assertFalse(checked(cell(a, 0, 0)));

        cell(a, 0, 0).performClick();
        assertTrue(checked(cell(a, 0, 0)));
        click(a, R.id.tv_submit);
        assertEquals("提交成功", toast());
        // Submit both finishes the screen and sets RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // shown wrong on the next visit; one tap takes the mark off
        a = open("2012");
        assertTrue(checked(cell(a, 0, 0)));
        assertFalse(checked(cell(a, 0, 1)));
        cell(a, 0, 0).performClick();
        assertFalse(checked(cell(a, 0, 0)));
        click(a, R.id.tv_submit);
        assertEquals("提交成功", toast());
        // A fresh screen confirms that the mark was taken off on the server, not only on this
        // screen.
        assertFalse(checked(cell(open("2012"), 0, 0)));
    }

    @Test
    public void nothingPickedOrSignedOutIsNotSaved() {
        // Not signed in: opening the screen alone raises the login toast.
        ErrorInputActivity a = open("2012");
        assertEquals("请先登录", toast());

        LoginActivityTest.login("13800000001", "123456");
        a = open("2012");
        // a cell picked and unpicked again leaves nothing to send
        cell(a, 0, 1).performClick();
        cell(a, 0, 1).performClick();
        click(a, R.id.tv_submit);
        // With nothing picked, submit is refused with a toast and the screen stays open.
        assertEquals("请先选择题号再提交", toast());
        assertFalse(a.isFinishing());
    }
}
