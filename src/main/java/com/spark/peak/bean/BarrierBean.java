package com.spark.peak.bean;

import java.util.List;

/**
 * A titled group of items of one type. items stays null until set.
 */
public class BarrierBean {

    /**
     * items : [{"barrierType":1,"enable":false,"grade":3,"id":"string","special":1,"studyPeriod":"1","title":"string","userCount":99}]
     * title : string
     * type : 1
     */

    public String title;
    public int type;
    public List<ItemsBean> items;

    /**
     * One entry of the group. Every field except id and title is numeric or boolean.
     */
    public static class ItemsBean {
        /**
         * barrierType : 1
         * enable : false
         * grade : 3
         * id : string
         * special : 1
         * studyPeriod : 1
         * title : string
         * userCount : 99
         */
        public int barrierType;
        public boolean enable;
        public int grade;
        public String id;
        public int special;
        public int studyPeriod;
        public String title;
        public int userCount;
    }
}
