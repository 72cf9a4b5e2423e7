package com.spark.peak.utils;

import android.text.Html;

/**
 * Question text from the server (HTML) as plain text for display; null gives "".
 */
public class TextFormatter {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text).toString().trim();
    }
}
