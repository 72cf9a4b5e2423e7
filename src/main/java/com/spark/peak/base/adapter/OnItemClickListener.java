/*
 * Callback for a clicked list item, passing its data and an extra string payload.
 */
package com.spark.peak.base.adapter;

public interface OnItemClickListener<T> {

    void onItemClick(T data, String payload);
}
