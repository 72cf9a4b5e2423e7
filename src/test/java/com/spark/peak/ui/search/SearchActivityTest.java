/*
 * Drives the search screen: a keyword sent with the keyboard's search key fills a paged list, the
 * spinners narrow and reorder it, and tapping a row opens the lesson detail screen with that
 * lesson's key. Each helper idles the main looper after acting, so work the screen posted has run
 * before any assertion. list() also measures and lays out the RecyclerView, because it has bound
 * rows only after a layout pass.
 */
package com.spark.peak.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.ui.netLessons.NetLessonsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity a, String keyword) {
        type(a, R.id.edit_search, keyword);
        ((EditText) a.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search's result is handled through the main looper, so it is run here before the
        // caller reads the list.
        ShadowLooper.idleMainLooper();
    }

    /** Picks a row of the spinner's drop-down. */
    private static void pick(SearchActivity a, int spinner, int row) {
        Spinner s = a.findViewById(spinner);
        ((BaseAdapter) s.getAdapter()).getView(row, null, s).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out, lets a page the last row asked for arrive, and lays it out again. */
    private static RecyclerView list(SearchActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_search);
        // Two passes: the first binds the rows in view, and binding the last one can ask for the
        // next page. Idling lets that page arrive, and the second pass binds the rows it added.
        for (int i = 0; i < 2; i++) {
            // A fixed 480 by 800 px area decides how many rows get bound, and so which positions
            // findViewHolderForAdapterPosition can return.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            ShadowLooper.idleMainLooper();
        }
        return rv;
    }

    private static String title(SearchActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound row, and this
        // line then throws NullPointerException, so callers ask only for positions near the top.
        View row = list(a).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.search_lesson_name)).getText().toString();
    }

    @Test
    public void searchPagesAndOpensALesson() {
        SearchActivity a = start(SearchActivity.class);
        search(a, "初一");
        // Eleven rows show after the first search. After scrolling to the end the count rises to
        // 12, so the results arrive in more than one page.
        assertEquals(11, list(a).getAdapter().getItemCount());
        View row = list(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("初一数学同步精讲（上）", ((TextView) row.findViewById(R.id.search_lesson_name)).getText().toString());
        assertEquals("6课时", ((TextView) row.findViewById(R.id.search_period)).getText().toString());
        assertEquals("328人购买", ((TextView) row.findViewById(R.id.search_buyers)).getText().toString());
        assertEquals("￥199.00", ((TextView) row.findViewById(R.id.search_price)).getText().toString());
        assertEquals("￥99.00", ((TextView) row.findViewById(R.id.search_discount)).getText().toString());

        // Scrolling one position at a time, each step followed by two layout passes inside list(),
        // brings the end of the list into view so the next page is asked for and bound.
        list(a).scrollToPosition(10);
        list(a).scrollToPosition(11);
        list(a).scrollToPosition(12);
        assertEquals(12, list(a).getAdapter().getItemCount());

        // row is the view found for position 0 before the scrolls, and the test expects its click
        // to open L01.
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NetLessonsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L01", next.getStringExtra("key"));
    }

    @Test
    public void filtersNarrowAndSortTheResults() {
        SearchActivity a = start(SearchActivity.class);
        // Before any search the grade label already reads 初一, so the grade filter starts on that
        // grade.
        assertEquals("初一", ((TextView) a.findViewById(R.id.tv_flag2)).getText().toString());
        search(a, "精讲");
        assertEquals("初一英语语法精讲", title(a, 2));

        // Row 3 of the subject spinner is 英语. Picking it leaves one of the 精讲 results.
        pick(a, R.id.ms_subject, 3);
        assertEquals("英语", ((TextView) a.findViewById(R.id.tv_flag3)).getText().toString());
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("初一英语语法精讲", title(a, 0));

        // Row 0 puts the subject filter back before the sort changes, so the sort applies to all
        // results. Row 1 of the sort spinner, 销量, then moves the English lesson from position 2 to
        // 1.
        pick(a, R.id.ms_subject, 0);
        pick(a, R.id.ms_default, 1);
        assertEquals("销量", ((TextView) a.findViewById(R.id.tv_flag1)).getText().toString());
        assertEquals("初一英语语法精讲", title(a, 1));

        // Row 1 of the grade spinner, 初二, leaves one result, so the grade filter combines with the
        // keyword.
        pick(a, R.id.ms_grade, 1);
        assertEquals("初二", ((TextView) a.findViewById(R.id.tv_flag2)).getText().toString());
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("初二数学函数精讲", title(a, 0));
    }

    @Test
    public void emptyKeywordAsksForOneAndNoMatchShowsTheEmptyView() {
        SearchActivity a = start(SearchActivity.class);
        // An empty keyword only brings up a message, and the list never gets an adapter.
        search(a, "");
        assertEquals("请输入搜索关键字", toast());
        assertNull(list(a).getAdapter());

        // Nothing matches, so the list holds a single row, the empty view, whose second child
        // carries the no-results text.
        search(a, "微积分");
        View empty = list(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("无搜索结果", ((TextView) ((android.view.ViewGroup) empty).getChildAt(1)).getText().toString());
    }
}
