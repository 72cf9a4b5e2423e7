package com.spark.peak.listenspeak.bean;

import android.text.TextUtils;

/**
 * One answer kept for hand-in: the chosen letter, or for a spoken item the engine's score in result.
 * Equal when it answers the same question, so a later answer replaces an earlier one.
 */
public class AnswerBean {
    public String problemId;
    public String subProblemId;
    public int problemType;
    public String answer;
    public String result;

    /** A sub-problem is filed under its parent problem. */
    public AnswerBean(ProblemBean problem, String answer, String result) {
        problemId = problem.parentId == null ? problem.id : problem.parentId;
        subProblemId = problem.parentId == null ? "" : problem.id;
        problemType = problem.type;
        this.answer = answer;
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnswerBean && TextUtils.equals(problemId, ((AnswerBean) o).problemId)
                && TextUtils.equals(subProblemId, ((AnswerBean) o).subProblemId);
    }

    @Override
    public int hashCode() {
        return (problemId + ":" + subProblemId).hashCode();
    }
}
