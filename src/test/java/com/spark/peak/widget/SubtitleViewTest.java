package com.spark.peak.widget;

import com.spark.peak.AppTest;
import com.spark.peak.bean.SubtitleBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Subtitles, in time order as a listening question reads them from its .lrc file, following the player. */
public class SubtitleViewTest extends AppTest {

    private static SubtitleBean at(long start, String text) {
        SubtitleBean line = new SubtitleBean();
        line.totalSecond = start;
        line.value = text;
        return line;
    }

    private static int line(SubtitleView view) throws Exception {
        Field current = SubtitleView.class.getDeclaredField("mCurrentPosition");
        current.setAccessible(true);
        return (int) current.get(view);
    }

    @Test
    public void linesFollowThePlayerBothWays() throws Exception {
        List<SubtitleBean> lines = new ArrayList<>(List.of(at(0, "A"), at(1500, "B"), at(2000, "C"), at(3500, "B")));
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
        // a jump past several lines shows the line playing there
        view.setCurrpos(3600);
        assertEquals(3, line(view));
        // a new list follows the player from its start
        view.addList(lines);
        view.setCurrpos(1600);
        assertEquals(1, line(view));
    }
}
