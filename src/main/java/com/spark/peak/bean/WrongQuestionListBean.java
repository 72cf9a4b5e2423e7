/*
 * Holds one page of wrong-answer questions: paging counters plus a list of Question objects that
 * implement Question2, so display code can read every question the same way. The outer class only
 * exposes values through getters. Question carries the top-level question data and, through
 * getSubtitle, presents its parts as a list of SubQuestionsBean. When a question has no parts, it
 * builds a single part from its own fields on the first call. SubQuestionsBean supplies the
 * answers, options, number and wrong-rate statistics that MvpView asks for. getSubtitle and
 * getOption both write back to fields, so a later call sees the list or map chosen by the first.
 */
package com.spark.peak.bean;

import android.support.v4.util.ArrayMap;

import com.spark.peak.questionType.Question2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No setters exist here, so the paging fields can only be filled from outside this class, for
 * example by reflection-based deserialization, or they keep their defaults of 0, false and null.
 */
public class WrongQuestionListBean {

    private int endRow;
    private int firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private int lastPage;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;
    private int navigatePages;
    /**
     * getList hands out this field itself, so callers that change the returned list change the
     * page's data.
     */
    private ArrayList<Question> list;

    public int getEndRow() {
        return endRow;
    }

    public int getFirstPage() {
        return firstPage;
    }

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

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public ArrayList<Question> getList() {
        return list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    /**
     * Returned as stored by getNavigatepageNums and stays null when never filled.
     */
    private List<Integer> navigatepageNums;




    /**
     * Serializable so it can be put into a Bundle or Intent, which also needs the objects held in
     * its fields, such as the maps and the SubQuestionsBean list, to be serializable.
     */
    public static class Question implements Question2, Serializable {
        private long barrierId;             //关卡id
        private String analysis;
        private long bookRelateId;

        private long dirId;
        private boolean hasSubQues;           //是否有复合题
        private String id;
        private String quesTag;
        private Map<String, String> optionMap;//客观题的选项
        private long parentId;
        private long quesFrom;
        private String quesMainBody;
        private String quesNo;
        private int quesType;
        private String userAnswer;
        private Map<String, String> answerMap;//正确答案
        private List<String> resourcesIdList;//资源Id列表
        private List<SubQuestionsBean> subQuestions;


        public long getBarrierId() {
            return barrierId;
        }

        public long getBookRelateId() {
            return bookRelateId;
        }

        @Override
        public List<String> getResourcesIdList() {
            return resourcesIdList;
        }

        @Override
        public String getQuesTag() {
            return quesTag;
        }

        @Override
        public String getAnalysis() {
            return analysis;
        }

        public long getDirId() {
            return dirId;
        }

        public boolean isHasSubQues() {
            return hasSubQues;
        }

        public String getId() {
            return id;
        }

        /**
         * The only setter in this class, so id is the one value callers can replace after the
         * object is filled.
         */
        public void setId(String id) {
            this.id = id;
        }

        public long getParentId() {
            return parentId;
        }

        public long getQuesFrom() {
            return quesFrom;
        }

        @Override
        public String getUserAnswer() {
            return userAnswer;
        }

        public List<SubQuestionsBean> getSubQuestions() {
            return subQuestions;
        }

        /**
         * quesType is exposed under the interface name getType; getSubtitle copies the same value
         * into the part it builds.
         */
        @Override
        public int getType() {
            return quesType;
        }

        @Override
        public String getQuestionNo() {
            return quesNo;
        }

        /**
         * Title, part, section, subject and uri have no backing field here and return null, so
         * callers of these Question2 members must handle null.
         */
        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getPart() {
            return null;
        }

        @Override
        public String getSection() {
            return null;
        }

        @Override
        public String getSubject() {
            return null;
        }

        /**
         * The question stem quesMainBody is what the interface calls content.
         */
        @Override
        public String getContent() {
            return quesMainBody;
        }

        @Override
        public String getUri() {
            return null;
        }

        /**
         * Returns subQuestions when it was supplied. When hasSubQues is false and the list is
         * null, it first copies quesNo, userAnswer, quesType, options, answers and analysis into
         * one new SubQuestionsBean, so a plain single-choice question comes back as a one-element
         * list with the same number. When hasSubQues is true but no list was supplied, it returns
         * null.
         */
        @Override
        public List<SubQuestionsBean> getSubtitle() {
            // A question without sub-questions is wrapped as a single sub-question
            if (!hasSubQues && subQuestions == null) {
                subQuestions = new ArrayList<>();
                subQuestions.clear();

                SubQuestionsBean bean = new SubQuestionsBean();
                bean.quesNo = quesNo;
                bean.userAnswer = userAnswer;
                bean.quesType = quesType;
                // Null maps are replaced with empty ones, so getOption and getAnswer on this part
                // work on an empty map and do not throw.
                bean.optionMap = optionMap == null ? new ArrayMap<String, String>() : optionMap;
                bean.answerMap = answerMap == null ? new ArrayMap<String, String>() : answerMap;
                bean.analysis = analysis;

                // The new list is kept in the field, so later calls skip the branch above and
                // return the same part.
                subQuestions.add(bean);
            }

            return subQuestions;
        }

        /**
         * One answerable part, shaped for MvpView and serializable along with its parent Question.
         */
        public static class SubQuestionsBean implements MvpView, Serializable {

            private String analysis;
            private long barrierId;
            private long bookRelateId;
            private long dirId;
            /**
             * A fraction; getRatio multiplies it by 100 for display.
             */
            private double wrongRate;
            private String totalUserCount;
            private boolean hasSubQues;
            private String id;
            private long parentId;
            private long quesFrom;
            private String quesMainBody;
            private String quesNo;
            private int quesType;
            private String userAnswer;
            private Map<String, String> optionMap;//客观题的选项
            private Map<String, String> answerMap;//正确答案

            /**
             * Requires answerMap to be non-null. A key that is not in the map returns null.
             */
            @Override
            public String getAnswer(String key) {
                return answerMap.get(key);
            }

            @Override
            public String getUserAnswer() {
                return userAnswer;
            }

            public long getBarrierId() {
                return barrierId;
            }

            public long getBookRelateId() {
                return bookRelateId;
            }

            public long getDirId() {
                return dirId;
            }

            public boolean isHasSubQues() {
                return hasSubQues;
            }

            public String getId() {
                return id;
            }

            public Map<String, String> getOptionMap() {
                return optionMap;
            }

            public long getParentId() {
                return parentId;
            }

            public long getQuesFrom() {
                return quesFrom;
            }

            @Override
            public String getQuesMainBody() {
                return quesMainBody;
            }

            public String getQuesNo() {
                return quesNo;
            }

            public int getQuesType() {
                return quesType;
            }

            /**
             * The total user count string is what MvpView shows as people.
             */
            @Override
            public String getPeople() {
                return totalUserCount;
            }

            @Override
            public String getSubjectNo() {
                return quesNo;
            }

            /**
             * Uses double arithmetic and string concatenation, so a wrongRate of 0.25 yields
             * "25.0%". Other fractions may print with many decimal digits.
             */
            @Override
            public String getRatio() {
                return wrongRate * 100 + "%";
            }

            @Override
            public String getAnalysis() {
                return analysis;
            }

            /**
             * Builds a new list on each call, in the map's own iteration order. When optionMap is
             * null it is replaced permanently with answerMap, so both fields then refer to the
             * same map. If both are null the loop throws NullPointerException.
             */
            @Override
            public List<Option> getOption() {
                ArrayList<Option> list = new ArrayList<>();
                // Fall back to the answers when no options are given
                if (optionMap == null) {
                    optionMap = answerMap;
                }
                for (final String key : optionMap.keySet()) {
                    list.add(new Option() {
                        @Override
                        public String getKey() {
                            return key;
                        }

                        @Override
                        public String getValue() {
                            // Looks the value up when it is called rather than storing it, so
                            // later changes to the map show through the Option.
                            return optionMap.get(key);
                        }
                    });
                }

                return list;
            }

            @Override
            public int getType() {
                return quesType;
            }
        }
    }
}
