/*
 * Holds the full detail record for a single question, with the same ask and answer fields as a
 * list item plus the book directory it belongs to. Only the follow flag and the ask count have
 * setters. BookDirBean and its ChildrenBean are non-static inner classes, so a child entry needs a
 * BookDirBean, which in turn needs an enclosing QuestionDetails.
 */
package com.spark.peak.bean;

import java.util.List;

public class QuestionDetails {

    /**
     * Null when the question is not linked to a directory; callers read it through getBookDir.
     */
    private BookDirBean bookDir;
    private String askTitle;
    private String askDesc;
    private String askDescImgs;
    private String askUserId;
    private UserBean askUserInfo;
    private int studyPeriod;
    private String tag;
    private String gradeDesc;
    private int grade;
    /**
     * Typed as int here, while QuestionBean.ListBean keeps the same field as a String, so the two
     * types cannot share code that reads it.
     */
    private int answerUserId;
    private String answerDesc;
    private String answerDescImgs;
    private String answerDate;
    /**
     * Mutable through setAskCount; the threshold beside it has no setter.
     */
    private int askCount;
    private int askCountThreshold;
    private int viewCount;
    private int shareCount;
    private String id;
    private String createDate;
    /**
     * Exposed as the bean property followed through isFollowed and setFollowed.
     */
    private boolean isFollowed;

    public boolean isFollowed() {
        return isFollowed;
    }

    public String getAnswerDescImgs() {
        return answerDescImgs;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public int getAskCount() {
        return askCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getAskCountThreshold() {
        return askCountThreshold;
    }

    public String getAskDesc() {
        return askDesc;
    }

    public String getAskTitle() {
        return askTitle;
    }

    public String getAskUserId() {
        return askUserId;
    }

    public UserBean getAskUserInfo() {
        return askUserInfo;
    }

    public BookDirBean getBookDir() {
        return bookDir;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }


    public String getId() {
        return id;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getStudyPeriod() {
        return studyPeriod;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Overwrites the count with no check against askCountThreshold or against negative values.
     */
    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getAskDescImgs() {
        return askDescImgs;
    }

    /**
     * One directory level with a string id, a long book id and its direct children; being
     * non-static, it needs an enclosing QuestionDetails instance.
     */
    public class BookDirBean {

        private String id;
        private long bookId;
        private String dirName;
        private int dirLevel;
        private List<ChildrenBean> children;

        public int getDirLevel() {
            return dirLevel;
        }

        public String getDirName() {
            return dirName;
        }

        public String getId() {
            return id;
        }

        public long getBookId() {
            return bookId;
        }

        /**
         * Returns the stored list itself, so caller edits reach this object; null if never filled.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Nested two levels deep, so an instance depends on both a BookDirBean and its
         * QuestionDetails.
         */
        public class ChildrenBean {

            private String id;
            /**
             * A long, while the parent's own id field is a String, so matching a child to its
             * parent needs a conversion.
             */
            private long parentDirId;
            private String dirName;
            private int dirLevel;

            public int getDirLevel() {
                return dirLevel;
            }

            public String getDirName() {
                return dirName;
            }

            public String getId() {
                return id;
            }

            public long getParentDirId() {
                return parentDirId;
            }
        }
    }
}
