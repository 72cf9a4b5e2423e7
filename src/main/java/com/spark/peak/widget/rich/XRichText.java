package com.spark.peak.widget.rich;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows simple HTML (paragraphs, line breaks, bold, colours) through Html.fromHtml.
 */
public class XRichText extends TextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void text(String html) {
        setText(Html.fromHtml(html));
    }
}
