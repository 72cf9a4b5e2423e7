package com.spark.peak.widget;

import com.spark.peak.AppTest;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.utils.SubtitleParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Subtitles as a listening question reads them from its .lrc file and follows the player with them. */
public class SubtitleViewTest extends AppTest {

    private static List<SubtitleBean> parse(String lrc) {
        List<SubtitleBean> lines = new ArrayList<>();
        assertTrue(SubtitleParser.parse(new ByteArrayInputStream(lrc.getBytes(StandardCharsets.UTF_8)), lines));
        return lines;
    }

    private static int line(SubtitleView view) throws Exception {
        Field current = SubtitleView.class.getDeclaredField("mCurrentPosition");
        current.setAccessible(true);
        return (int) current.get(view);
    }

    @Test
    public void linesComeInTimeOrderAndFollowThePlayerBothWays() throws Exception {
        List<SubtitleBean> lines = parse("[ti:Where is the library]\n[00:02.00]C\n[00:00.00]A\n[00:01.5][00:03.50]B\n");
        assertEquals(4, lines.size());
        long[] starts = {0, 1500, 2000, 3500};
        String[] texts = {"A", "B", "C", "B"};
        for (int i = 0; i < 4; i++) {
            assertEquals(starts[i], lines.get(i).totalSecond);
            assertEquals(texts[i], lines.get(i).value);
        }
        assertFalse(SubtitleParser.parse(new ByteArrayInputStream("no subtitles here".getBytes()), new ArrayList<>()));

        SubtitleView view = new SubtitleView(RuntimeEnvironment.getApplication());
        view.addList(lines);
        view.setCurrpos(10);
        view.setCurrpos(1600);
        assertEquals(1, line(view));
        view.setCurrpos(2500);
        assertEquals(2, line(view));
        // seeking back shows the line playing there, and playing on moves to the next one
        view.setCurrpos(1700);
        assertEquals(1, line(view));
        view.setCurrpos(2100);
        assertEquals(2, line(view));
        view.setCurrpos(100);
        assertEquals(0, line(view));
    }
}
