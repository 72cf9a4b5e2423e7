/*
 * Read-only page of ask entries. The outer class carries paging counters and flags, list holds the
 * entries, and each ListBean nests an AskUserInfoBean. Every getter returns its private field
 * unchanged and none of the three classes has a setter, so values stay at Java defaults (0, false,
 * null) unless the fields are written directly.
 */
package com.spark.peak.bean;

import java.util.List;

public class MyAskListBean {

    /**
     * The class only stores these paging values and checks no relation between them, for example
     * pageNum against pages.
     */
    private int startRow;
    private int endRow;
    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private boolean isFirstPage;
    private int firstPage;
    private boolean isLastPage;
    private int lastPage;
    private int prePage;
    private int nextPage;
    private int size;
    private int navigatePages;
    /**
     * Integer rather than int because Java lists hold objects; this list and list can both be null
     * until filled.
     */
    private List<Integer> navigatepageNums;
    private List<ListBean> list;

    public int getStartRow() {
        return startRow;
    }

    public int getEndRow() {
        return endRow;
    }


    public int getFirstPage() {
        return firstPage;
    }

    /**
     * Boolean getters keep the is-plus-field naming as written, for example isIsFirstPage for the
     * isFirstPage field.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public int getLastPage() {
        return lastPage;
    }
    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    /**
     * Returns the held list itself, so a change made through it also changes this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    /**
     * ListBean is an inner, non-static class, so creating one in Java needs an enclosing
     * MyAskListBean instance; the same holds for AskUserInfoBean inside ListBean.
     */
    public class ListBean {

        /**
         * answerDescImgs : ["string","string","string"]
         * answerUserId : 1
         * askCount : 0
         * askCountThreshold : 0
         * askDesc : 题目描述
         * askTitle : 题目标题
         * askUserId : string
         * askUserInfo : {"headImgUrl":"string","id":"string","nickname":"string","username":"string"}
         * createDate : 0
         * grade : 0
         * id : 主键id
         * isOwnwer : true
         * shareCount : 0
         * studyPeriod : 0
         * tag : string
         */

        private int answerUserId;
        private int askCount;
        private int askCountThreshold;
        private String askDesc;
        private String askTitle;
        private String askUserId;
        private AskUserInfoBean askUserInfo;
        /**
         * Kept as text; a caller that needs a number must parse it.
         */
        private String createDate;
        private int grade;
        private String id;
        private boolean isOwnwer;
        private int shareCount;
        private int studyPeriod;
        private String tag;
        /**
         * A single String, not a list, so the getter returns that raw text.
         */
        private String answerDescImgs;

        public String getAnswerDescImgs() {
            return answerDescImgs;
        }

        public int getAnswerUserId() {
            return answerUserId;
        }

        public int getAskCount() {
            return askCount;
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

        /**
         * Returns null when askUserInfo was never set.
         */
        public AskUserInfoBean getAskUserInfo() {
            return askUserInfo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public boolean isIsOwnwer() {
            return isOwnwer;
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
         * Poster details: four strings, read only through getters.
         */
        public class AskUserInfoBean {

            /**
             * headImgUrl : string
             * id : string
             * nickname : string
             * username : string
             */

            private String headImgUrl;
            private String id;
            private String nickname;
            private String username;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
