/*
 * Shows a question's text without media. initViews rewrites underline tags in the content, runs
 * the result through TextFormatter.format and places it in tv_content.
 */
package com.spark.peak.questionType.type;

import android.content.Context;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.questionType.Question2;
import com.spark.peak.utils.TextFormatter;

import io.github.angebagui.mediumtextview.MediumTextView;

public class Type2 extends BaseType {
    public Type2(Context context, Question2 question) {
        super(context, question);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.question_type_2;
    }

    @Override
    protected void initViews() {
        TextView textView1 = findViewById(R.id.tv_content);
        MediumTextView textView2 = findViewById(R.id.mtv_content);
        String content = question.getContent();
        // Each <u> or </u> tag becomes "__", so "a <u>b</u>" turns into "a __b__" before
        // formatting. The content must not be null, because replaceAll is called on it directly.
        content = content.replaceAll("(<u>|</u>)", "__");
        CharSequence formattedContent = TextFormatter.format(content);
        textView1.setText(formattedContent);

    }
}
