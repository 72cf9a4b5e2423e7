package com.spark.peak.bean;

import java.util.List;

/**
 * Wrong questions grouped under a title and quesType. Here wrong is a primitive boolean, unlike
 * AnswerBean's nullable one.
 */
public class ErrorQuestion {

    /**
     * title : 学习
     * quesType : 1
     * quesList : [{"quesNo":"第一节","quesType":1,"questionId":"string","wrong":true}]
     */

    public String title;
    public int quesType;
    public List<QuesListBean> quesList;

    public static class QuesListBean {
        /**
         * quesNo : 第一节
         * quesType : 1
         * questionId : string
         * wrong : true
         */

        public String quesNo;
        public int quesType;
        public String questionId;
        public boolean wrong;
    }
}
