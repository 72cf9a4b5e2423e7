/*
 * Read-only page record: the total count, whether another page follows and its number, and this
 * page's MessageBean entries.
 */
package com.spark.peak.bean;

import java.util.List;

/**
 * One page of notifications.
 */
public class MyMessageBean {

    private int total;
    private boolean hasNextPage;
    private int nextPage;
    private List<MessageBean> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<MessageBean> getList() {
        return list;
    }
}
