package com.spark.peak.listenspeak.bean;

import java.util.List;

/**
 * One page of a special type's items.
 */
public class SpecialListResponse {
    public boolean hasNextPage;
    public int nextPage;
    public List<SpecialListBean> list;
}
