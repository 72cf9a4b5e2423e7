package com.spark.peak.questionType;

import java.util.List;

/**
 * A question as the question views show it: its text, media and sub-questions (MvpView), each
 * with its options, the right answer and the user's.
 */
public interface Question2 {

    String getQuesTag();

    List<? extends MvpView> getSubtitle();

    String getPart();

    String getSection();

    String getSubject();

    int getType();

    String getContent();

    String getQuestionNo();

    List<String> getResourcesIdList();

    String getAnalysis();

    String getUserAnswer();

    String getTitle();

    String getUri();

    /** One sub-question. */
    interface MvpView {

        /** The right answer of the sub-question numbered key. */
        String getAnswer(String key);

        String getUserAnswer();

        String getQuesMainBody();

        /** How many people did it. */
        String getPeople();

        String getSubjectNo();

        /** Its wrong rate, as shown. */
        String getRatio();

        String getAnalysis();

        List<Option> getOption();

        int getType();
    }

    /** A choice: its key (A, B, ...) and text. */
    interface Option {

        String getKey();

        String getValue();
    }
}
