/*
 * Single-choice option list: a tap replaces the chosen key, repaints the rows and reports the new
 * key.
 */
package com.spark.peak.questionType.adapter;

import com.spark.peak.R;
import com.spark.peak.questionType.OptionListener;

/** One option chosen at a time. */
public class SingleChoiceAdapter extends OptionAdapter {

    private String chosen;

    public SingleChoiceAdapter(OptionListener listener) {
        super(listener);
    }

    @Override
    protected int colorOf(String key) {
        // While chosen is null, key.equals(chosen) is false, so no row is blue before the first
        // tap.
        return key.equals(chosen) ? R.color.color_blue_0096ff : R.color.color_gray_3;
    }

    @Override
    protected void onOptionClick(int position) {
        chosen = options.get(position).getKey();
        notifyDataSetChanged();
        listener.onOptionSelected(chosen, options.get(position).getValue(), position);
    }
}
