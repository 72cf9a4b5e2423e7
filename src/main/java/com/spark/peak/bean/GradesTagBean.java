/*
 * Read-only pair of a tag list and a grade list. Its nested GradesBean is a different type from
 * the top-level GradesBean.
 */
package com.spark.peak.bean;

import java.io.Serializable;
import java.util.List;

public class GradesTagBean {

    private List<String> tags;
    private List<GradesBean> grades;

    public List<GradesBean> getGrades() {
        return grades;
    }

    public List<String> getTags() {
        return tags;
    }

    public static class GradesBean implements Serializable {

        private String id;
        /**
         * Defaults to a constant string when nothing else assigns it.
         */
        private String title = "全部";

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
