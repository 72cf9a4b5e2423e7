package com.spark.peak.questionType;

/** An option chosen: the keys now chosen, the tapped option's text and its position. */
public interface OptionListener {

    void onOptionSelected(String part, String type, int tag);
}
