/*
 * Read-only holder for a result record whose snake_case field names match the keys in the sample
 * JSON kept above answer_html_content. It has getters and no setters.
 */
package com.spark.peak.bean;

public class AfantiBean {

    /**
     * "cost_time":178,"grade":"四年级","image_search_id":"20664871096415003108","is_figured_out":0,"subject":"语文","knowledge_point":"","ques_abstract
     */
    private String answer_html_content;
    private int cost_time;
    private String image_search_id;
    /**
     * Kept as an int, as the sample's 0 shows, not as a boolean.
     */
    private int is_figured_out;
    private String subject;
    private String grade;
    private String knowledge_point;
    private String ques_abstract;

    /**
     * Empty no-argument constructor leaves every field at its default, null for strings and 0 for
     * ints.
     */
    public AfantiBean() {
    }

    public String getAnswer_html_content() {
        return answer_html_content;
    }

    public int getCost_time() {
        return cost_time;
    }

    public String getImage_search_id() {
        return image_search_id;
    }

    public int getIs_figured_out() {
        return is_figured_out;
    }

    public String getSubject() {
        return subject;
    }

    public String getGrade() {
        return grade;
    }

    public String getKnowledge_point() {
        return knowledge_point;
    }

    public String getQues_abstract() {
        return ques_abstract;
    }

}
