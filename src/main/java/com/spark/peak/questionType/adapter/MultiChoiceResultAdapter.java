/*
 * Read-only multi-choice colouring: keys in the answer are green, other keys the user chose are
 * red, and the rest are gray.
 */
package com.spark.peak.questionType.adapter;

import com.spark.peak.R;
import com.spark.peak.questionType.OptionListener;

/** The options of the right answer green; those the user also chose, red. */
public class MultiChoiceResultAdapter extends OptionAdapter {

    private final String answer;
    private final String userAnswer;

    public MultiChoiceResultAdapter(OptionListener listener, String answer, String userAnswer) {
        super(listener);
        // Nulls become empty strings so that contains works on them. Matching is by substring:
        // with answer "AC", keys A and C are green.
        this.answer = answer == null ? "" : answer;
        this.userAnswer = userAnswer == null ? "" : userAnswer;
    }

    @Override
    protected int colorOf(String key) {
        if (answer.contains(key)) {
            return R.color.Green;
        }
        return userAnswer.contains(key) ? R.color.color_red_fa7062 : R.color.color_gray_3;
    }
}
