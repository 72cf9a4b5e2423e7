/*
 * Keeps one tag picked among ScreenAdapter's rows. Each row shows its label and is drawn selected
 * when its tag equals the stored one. A click stores that row's tag, redraws every row and then
 * reports the tag to the listener.
 */
package com.spark.peak.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/** The tag filter: one tag picked at a time; the first entry ("全部") stands for no tag and is reported as "". */
public class TagAdapter extends ScreenAdapter<String> {

    public interface OnTagSelectedListener {
        void onTagSelected(String tag);
    }

    private final OnTagSelectedListener listener;
    private String selected;

    public TagAdapter(Context context, List<String> tags, OnTagSelectedListener listener, String selected) {
        super(context, tags);
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String tag = position == 0 ? "" : items.get(position);
        ScreenHolder screenHolder = (ScreenHolder) holder;
        screenHolder.mTvTitle.setText(items.get(position));
        // tag.equals(selected) handles a null selected: no row is highlighted then.
        screenHolder.mTvTitle.setSelected(tag.equals(selected));
        screenHolder.mTvTitle.setOnClickListener(v -> {
            selected = tag;
            // Rebinding all rows clears the old highlight before the listener runs.
            notifyDataSetChanged();
            listener.onTagSelected(tag);
        });
    }
}
