/*
 * Read-only single-choice colouring, driven by the right answer and the user's answer.
 */
package com.spark.peak.questionType.adapter;

import com.spark.peak.R;
import com.spark.peak.questionType.OptionListener;

/** The right option green; the user's, when it is another, red. */
public class SingleChoiceResultAdapter extends OptionAdapter {

    private final String answer;
    private final String userAnswer;

    public SingleChoiceResultAdapter(OptionListener listener, String answer, String userAnswer) {
        super(listener);
        this.answer = answer;
        this.userAnswer = userAnswer;
    }

    @Override
    protected int colorOf(String key) {
        // The answer check comes first, so a correct user answer shows green, not red. A null
        // answer or userAnswer simply matches no key.
        if (key.equals(answer)) {
            return R.color.Green;
        }
        return key.equals(userAnswer) ? R.color.color_red_fa7062 : R.color.color_gray_3;
    }
}
