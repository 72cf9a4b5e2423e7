/*
 * Holds one page of question results: paging counters and flags, the item list and the navigation
 * page numbers. The outer class only has getters, so its values arrive by direct field population,
 * not through setters. Each item is a non-static inner ListBean, so creating one needs an
 * enclosing QuestionBean instance. Items allow changing only the follow flag and the ask, view and
 * share counts; every other item field is read-only once populated.
 */
package com.spark.peak.bean;

import java.util.List;

public class QuestionBean {
    private int pageNum;
    private int pageSize;
    private int size;
    private int startRow;
    private int endRow;
    /**
     * Kept apart from size; nothing in this class derives either from the other or from the list's
     * length.
     */
    private int total;
    private int pages;
    private int firstPage;
    private int prePage;
    private int nextPage;
    private int lastPage;
    /**
     * The getter for this field is isIsFirstPage, because bean-style naming adds "is" to a field
     * name that already starts with it.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    /**
     * Spelled differently from navigatepageNums below; each getter follows its own field's exact
     * casing.
     */
    private int navigatePages;

    private List<ListBean> list;
    private List<Integer> navigatepageNums;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Under JavaBeans rules this getter exposes a property named isFirstPage; renaming it changes
     * that derived property name.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }


    /**
     * Returns the stored list itself, not a copy, so changes made by a caller change this bean; it
     * is null if the field was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing QuestionBean and cannot
     * be created without one.
     */
    public class ListBean {
        private String askTitle;
        private String askDesc;
        private String askDescImgs;
        private String askUserId;
        /**
         * Nested user record; null when the item has no asker details filled in.
         */
        private UserBean askUserInfo;

        private int studyPeriod;
        private String tag;
        private String gradeDesc;
        private int grade;
        private String answerUserId;
        private String answerDesc;
        private String answerDescImgs;
        private String answerDate;
        /**
         * Set through setAskCount, while askCountThreshold has no setter; no code here compares
         * the two.
         */
        private int askCount;
        private int askCountThreshold;
        private String id;
        private String createDate;
        private String askDateString;
        private String answerDateString;
        private int viewCount;
        private int shareCount;
        /**
         * Its accessors are isFollowed and setFollowed, so bean-style tools see the property as
         * followed, not isFollowed.
         */
        private boolean isFollowed;


        public boolean isFollowed() {
            return isFollowed;
        }

        public String getAnswerUserId() {
            return answerUserId;
        }

        public int getAskCount() {
            return askCount;
        }

        /**
         * Only the follow flag and three counters (ask, view, share) can change after population.
         */
        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }

        /**
         * Replaces the count directly with no range check; askCountThreshold is not consulted or
         * updated.
         */
        public void setAskCount(int askCount) {
            this.askCount = askCount;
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

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getAskDateString() {
            return askDateString;
        }

        public String getAnswerDateString() {
            return answerDateString;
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

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getStudyPeriod() {
            return studyPeriod;
        }

        public String getTag() {
            return tag;
        }

        public String getAskDescImgs() {
            return askDescImgs;
        }

        public String getAnswerDate() {
            return answerDate;
        }

        public String getAnswerDesc() {
            return answerDesc;
        }

        public String getAnswerDescImgs() {
            return answerDescImgs;
        }

        public UserBean getAskUserInfo() {
            return askUserInfo;
        }
    }
}
