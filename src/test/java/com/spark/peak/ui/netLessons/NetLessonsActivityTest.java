/*
 * Checks the lesson detail screen opened with a lesson key in the "key" extra. For a known lesson
 * it must show the title, buyer count, validity, both prices and an HTML introduction. A
 * refundable lesson must hide the notice, and an unknown key must bring up a message.
 */
package com.spark.peak.ui.netLessons;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetLessonsActivityTest extends AppTest {

    /** As the search opens it. */
    private static NetLessonsActivity open(String key) {
        // The key goes in the "key" extra, the same extra SearchActivityTest finds on the intent
        // that a result row starts.
        return start(NetLessonsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NetLessonsActivity.class).putExtra("key", key));
    }

    private static String text(NetLessonsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLessonsDetail() {
        NetLessonsActivity a = open("L01");
        assertEquals("初一数学同步精讲（上）", text(a, R.id.tv_title));
        assertEquals("328人领取", text(a, R.id.tv_purchasers));
        assertEquals("购买后365天内有效", text(a, R.id.tv_expire_date));
        assertEquals("￥99.00", text(a, R.id.tv_price));
        assertEquals("￥199.00", text(a, R.id.tv_original_price));
        // The original price must be drawn struck through. The flag is tested by bitmask, so other
        // paint flags set on the view don't matter.
        assertTrue((((TextView) a.findViewById(R.id.tv_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_not_support).getVisibility());
        // The introduction is HTML loaded into a WebView, so the test reads the data of its last
        // load from the Robolectric shadow rather than view text. That data must carry a viewport
        // meta tag and the lesson's paragraph.
        String html = shadowOf((WebView) a.findViewById(R.id.tv_introduction)).getLastLoadData().data;
        assertTrue(html, html.contains("<meta name=\"viewport\"") && html.contains("<p>初一数学同步精讲（上）</p>"));
    }

    @Test
    public void refundableLessonHidesTheNoticeAndAnUnknownOneIsRefused() {
        assertEquals(View.GONE, open("L02").findViewById(R.id.tv_not_support).getVisibility());
        // L99 is not a lesson, so only the message is checked and the returned activity is left
        // unused.
        open("L99");
        assertEquals("课程不存在", toast());
    }
}
