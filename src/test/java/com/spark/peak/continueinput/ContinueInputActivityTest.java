/*
 * Opens the book's section list with a Gson-built BookBean as the bookBean extra, and checks that
 * units and their sections are listed expanded. Tapping a section starts error entry for its
 * directory, where one marked item is submitted. The OK result is handed back so the list reloads
 * and the section count rises from 0 to 1.
 */
package com.spark.peak.continueinput;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.bean.BookBean;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.login.LoginActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ContinueInputActivityTest extends AppTest {

    /**
     * Advances the main looper's clock by 100 ms, so work posted with a short delay also runs, not
     * only what is due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(ExpandableListView list, int flatPosition) {
        // getChildAt takes an index among the visible rows, which equals the flat position only
        // while the list sits scrolled to its top.
        list.performItemClick(list.getChildAt(flatPosition), flatPosition, list.getItemIdAtPosition(flatPosition));
        idle();
    }

    @Test
    public void showsTheBookAndItsSectionsOpensOneAndReloadsOnReturn() {
        LoginActivityTest.login("13800000001", "123456");
        // the book as the personal-tailor screen hands it on
        BookBean book = new Gson().fromJson("{\"id\":\"2\",\"bookName\":\"八年级上册英语\",\"bookDesc\":\"八年级上册英语同步练习\","
                + "\"coverUrl\":\"book/2.png\"}", BookBean.class);
        ContinueInputActivity a = start(ContinueInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContinueInputActivity.class).putExtra("bookBean", book));
        idle();
        assertEquals("八年级上册英语", ((TextView) a.findViewById(R.id.tv_book_name)).getText().toString());
        ExpandableListView dirs = a.findViewById(R.id.expandable_error_input);
        assertEquals("Unit 1 My school", text(dirs.getChildAt(0), R.id.tv_title));
        // every unit opens with its sections: Unit 1, its Section A and Section B, Unit 2, its Section A
        assertEquals("Unit 2 My family", text(dirs.getChildAt(3), R.id.tv_title));
        assertEquals("Section A", text(dirs.getChildAt(4), R.id.tv_title));
        assertEquals("0题", text(dirs.getChildAt(4), R.id.tv_count));
        tap(dirs, 4);
        // Started for a result, which is how the list learns that entry is done.
        Intent input = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("2021", input.getStringExtra("dirId"));

        // Started by hand from the exact intent the list sent, since Robolectric only records
        // started intents.
        ErrorInputActivity entry = start(ErrorInputActivity.class, input);
        idle();
        assertEquals("Section A", ((TextView) entry.findViewById(R.id.title_bar_center_txt)).getText().toString());
        RecyclerView groups = entry.findViewById(R.id.recycler_view);
        // Each group row holds its own RecyclerView of cells; this one is the first group's.
        RecyclerView cells = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item).performClick();
        click(entry, R.id.tv_submit);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());

        // Robolectric does not route the entry screen's result back, so it is delivered here;
        // RESULT_OK makes the list reload and Section A's count read 1.
        shadowOf(a).receiveResult(input, Activity.RESULT_OK, null);
        idle();
        assertEquals("1题", text(dirs.getChildAt(4), R.id.tv_count));
    }
}
