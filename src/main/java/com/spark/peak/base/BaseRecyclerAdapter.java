/*
 * Single-layout RecyclerView adapter: every row is inflated from layoutId and filled by the
 * subclass's convert with its item. Lists given to the constructor or setData are copied into its
 * own list, so later changes to the caller's list show only after another setData.
 */
package com.spark.peak.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int layoutId;
    private final List<T> data = new ArrayList<>();
    protected Context mContext;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data.addAll(data);
    }

    public abstract void convert(BaseViewHolder holder, T item);

    public void setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is set only when the first row view is created, so it is null before that.
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
