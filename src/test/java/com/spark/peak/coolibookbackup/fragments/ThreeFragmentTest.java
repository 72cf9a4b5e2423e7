/*
 * Checks the wrong-question page of a book's detail screen. The expandable list shows each unit
 * already expanded with its sections, and tapping a section starts ErrorInputActivity for a
 * result. Once that result is delivered back, the section's count changes. toggleFirst drives the
 * entry screen itself: it taps the first cell of the first group and submits, so calling it twice
 * leaves the reader's marks as they were.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's wrong-questions page: its chapters and sections, a section opening the entry of its wrong questions. */
public class ThreeFragmentTest extends AppTest {

    /**
     * Reads a row's count by its position among the shown child views, which counts units and
     * sections alike; position 2 is Section B of Unit 1.
     */
    private static String count(View page, int child) {
        return ((TextView) ((ExpandableListView) page.findViewById(R.id.expandable_error_input))
                .getChildAt(child).findViewById(R.id.tv_count)).getText().toString();
    }

    /** Enters the section's first question as wrong, or takes it off again, as the entry screen does it. */
    private static ErrorInputActivity toggleFirst(Intent input) {
        // Started from the fragment's own intent, so the entry screen gets the same dirId and
        // title.
        ErrorInputActivity entry = start(ErrorInputActivity.class, input);
        // 100 ms of idle time lets posted work run before the view holders are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The outer recycler holds the groups, each with its own inner recycler of numbered cells;
        // position 0 of both is the first question.
        RecyclerView groups = entry.findViewById(R.id.recycler_view);
        ((RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item).performClick();
        click(entry, R.id.tv_submit);
        assertEquals("提交成功", toast());
        return entry;
    }

    @Test
    public void aSectionOpensItsEntryAndTheCountsReloadOnReturn() {
        LoginActivityTest.login("13800000001", "123456");
        MyBookDetailActivity a = MyBookDetailActivityTest.open("2", "八年级上册英语").get();
        View page = MyBookDetailActivityTest.page(a, 2);
        ExpandableListView dirs = page.findViewById(R.id.expandable_error_input);
        // every unit opens with its sections: Unit 1, its Section A and Section B, Unit 2
        assertEquals("Unit 2 My family", ((TextView) dirs.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Section B", ((TextView) dirs.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // Kept to compare after the return; the test asks only that it change, not by how much.
        String entered = count(page, 2);

        // Goes through the list's item-click path with flat position 2 and id 0, as a user tap
        // would.
        dirs.performItemClick(dirs.getChildAt(2), 2, 0);
        // The screen is started for a result, so it is read with getNextStartedActivityForResult,
        // not the plain started list.
        ShadowActivity.IntentForResult input = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ErrorInputActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals("2012", input.intent.getStringExtra("dirId"));
        assertEquals("Section B", input.intent.getStringExtra("childTitleName"));
        ErrorInputActivity entry = toggleFirst(input.intent);
        // Robolectric does not route results between activities on its own, so the entry screen's
        // result code and intent are handed to the detail activity here.
        shadowOf(a).receiveResult(input.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        assertNotEquals(entered, count(page, 2));

        // Toggles the same question back, so the reader's wrong-question record ends as it began.
        toggleFirst(input.intent);
    }

    @Test
    public void aBookWithoutQuestionsShowsItsEmptyImage() {
        // Book 1 has no wrong questions: the empty image shows, and the list is hidden rather than
        // left empty.
        View page = MyBookDetailActivityTest.page(MyBookDetailActivityTest.open("1", "七年级上册数学").get(), 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_no_error_input).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.expandable_error_input).getVisibility());
    }
}
