/*
 * Read-only group of grades under an int id and a title. The nested Grades entries are
 * Serializable, while the outer class is not.
 */
package com.spark.peak.bean;

import java.io.Serializable;
import java.util.List;

public class GradesBean {

    /**
     * grades : [{"id":0,"title":"一年级"}]
     * id : 0
     * title : 小学
     */

    private int id;
    private String title;
    private List<Grades> grades;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Grades> getGrades() {
        return grades;
    }

    public static class Grades implements Serializable{

        /**
         * id : 0
         * title : 一年级
         */
        private String id;
        private final String title;

        /**
         * Fixes title to a constant string and leaves id null; title is final and has no setter.
         */
        public Grades() {
            title = "全部";
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
