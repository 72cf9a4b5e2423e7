/*
 * Read-only page record: the total count, whether another page follows and its number, and this
 * page's OrderDetail entries.
 */
package com.spark.peak.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class MyOrderBean {
    private int total;
    private boolean hasNextPage;
    private int nextPage;
    private List<OrderDetail> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<OrderDetail> getList() {
        return list;
    }
}
