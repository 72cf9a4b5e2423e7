/*
 * Shows grade filter chips through ScreenAdapter's holder and keeps one selected grade; a tap
 * stores it, redraws every chip and tells the listener.
 */
package com.spark.peak.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.spark.peak.bean.GradesTagBean;

import java.util.List;

/** The grade filter: one grade picked at a time (the first entry, without id, is all grades). */
public class GradeAdapter extends ScreenAdapter<GradesTagBean.GradesBean> {

    public interface OnGradeSelectedListener {
        void onGradeSelected(GradesTagBean.GradesBean grade);
    }

    private final OnGradeSelectedListener listener;
    private GradesTagBean.GradesBean selected;

    public GradeAdapter(Context context, List<GradesTagBean.GradesBean> grades, OnGradeSelectedListener listener, GradesTagBean.GradesBean selected) {
        super(context, grades);
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradesTagBean.GradesBean grade = items.get(position);
        ScreenHolder screenHolder = (ScreenHolder) holder;
        screenHolder.mTvTitle.setText(grade.getTitle());
        // Selection compares ids, not objects, so an entry with a null id matches a null
        // selection; e.g. the all-grades entry is lit when nothing is selected.
        screenHolder.mTvTitle.setSelected(TextUtils.equals(grade.getId(), selected == null ? null : selected.getId()));
        screenHolder.mTvTitle.setOnClickListener(v -> {
            selected = grade;
            // Redraws the whole list so the previously selected chip loses its highlight before
            // the listener runs.
            notifyDataSetChanged();
            listener.onGradeSelected(grade);
        });
    }
}
