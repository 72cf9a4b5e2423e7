/*
 * Serializable holder for the special, count and title strings, read only through getters.
 */
package com.spark.peak.bean;

import java.io.Serializable;

public class WrongQuestionStatistics implements Serializable {

    private String special;
    private String count;
    private String title;

    public String getCount() {
        return count;
    }

    public String getSpecial() {
        return special;
    }

    public String getTitle() {
        return title;
    }
}
