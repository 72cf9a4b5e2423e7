package com.spark.peak.utils;

import com.spark.peak.bean.SubtitleBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an .lrc file: each "[mm:ss.xx]" tag of a line gives one subtitle with that line's text,
 * totalSecond being its start in milliseconds. Other tags ([ti:...]) are skipped. The list comes
 * out in time order.
 */
public class SubtitleParser {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    /** Adds the file's subtitles to the list; false when it could not be read or held none. */
    public static boolean parse(InputStream in, List<SubtitleBean> subtitles) {
        int before = subtitles.size();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                int end = 0;
                int first = subtitles.size();
                while (m.find() && m.start() == end) {
                    SubtitleBean bean = new SubtitleBean();
                    bean.minute = Integer.parseInt(m.group(1));
                    bean.second = Integer.parseInt(m.group(2));
                    String fraction = m.group(3) == null ? "0" : m.group(3);
                    bean.fsecond = Integer.parseInt(fraction);
                    // ".5" is half a second, ".50" too, ".500" as well
                    int millis = (int) (Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length()));
                    bean.totalSecond = (bean.minute * 60L + bean.second) * 1000 + millis;
                    subtitles.add(bean);
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (int i = first; i < subtitles.size(); i++) {
                    subtitles.get(i).value = text;
                }
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        Collections.sort(subtitles.subList(before, subtitles.size()), (a, b) -> Long.compare(a.totalSecond, b.totalSecond));
        return subtitles.size() > before;
    }
}
