/*
 * Multi-choice option list: each tap toggles one key, and chosen keys are drawn blue.
 */
package com.spark.peak.questionType.adapter;

import android.text.TextUtils;

import com.spark.peak.R;
import com.spark.peak.questionType.OptionListener;

import java.util.Set;
import java.util.TreeSet;

/** Each tap adds or removes an option; the chosen keys are reported in order, e.g. "AC". */
public class MultiChoiceAdapter extends OptionAdapter {

    /**
     * The TreeSet keeps keys sorted, so tapping C and then A reports "AC", not "CA".
     */
    private final Set<String> chosen = new TreeSet<>();

    public MultiChoiceAdapter(OptionListener listener) {
        super(listener);
    }

    @Override
    protected int colorOf(String key) {
        return chosen.contains(key) ? R.color.color_blue_0096ff : R.color.color_gray_3;
    }

    @Override
    protected void onOptionClick(int position) {
        String key = options.get(position).getKey();
        // remove returns false when the key was absent, and in that case the key is added. For
        // example, a second tap on A removes it.
        if (!chosen.remove(key)) {
            chosen.add(key);
        }
        notifyDataSetChanged();
        listener.onOptionSelected(TextUtils.join("", chosen), options.get(position).getValue(), position);
    }
}
