/*
 * Shows grade groups, each as a title over a three-column grid of grade items, and marks as
 * pressed the item whose id equals the stored grade. Every bound group gets a fresh inner
 * SelectedAdapter. All inner adapters share one reference, currentGrade, to the last highlighted
 * view, so touching or clicking any item first clears that highlight. A click then passes the
 * tapped item to the listener given at construction.
 */
package com.spark.peak.widget.Grade;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.R;
import com.spark.peak.base.BaseRecyclerAdapter;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.GradesBean;

import java.util.List;

class GradeAdapter extends BaseRecyclerAdapter<GradesBean> {

    private final GradeDialog.OnGradeClickListener listener;
    /**
     * Last item view bound with the matching id; any touch or click on an item clears its pressed
     * state.
     */
    private View currentGrade;
    /**
     * Id of the selected grade, read only while inner items are bound.
     */
    private int grade;

    GradeAdapter(GradeDialog.OnGradeClickListener listener) {
        super(R.layout.dialog_grades);
        this.listener = listener;

    }
    @Override
    public void convert(BaseViewHolder holder, GradesBean grade) {
        holder.setText(R.id.tv_grade, (CharSequence) grade.getTitle())
        .setAdapter(R.id.recycler_view, new SelectedAdapter(grade.getGrades()), new GridLayoutManager(mContext, 3), null);
    }

    /**
     * Only stores the id and starts no rebind, so rows already bound keep their old highlight.
     */
    public void currentGrade(int grade) {
        this.grade = grade;
    }

    private class SelectedAdapter extends BaseRecyclerAdapter<GradesBean.Grades> {

        SelectedAdapter(@NonNull List<GradesBean.Grades> data) {
            super(R.layout.dialog_grade, data);
        }

        @Override
        public void convert(BaseViewHolder holder, GradesBean.Grades grades) {
            TextView grade = (TextView) holder.itemView;
            grade.setText(grades.getTitle());
            // The id goes through Integer.valueOf and is unboxed, so the values are compared, not
            // references.
            if (Integer.valueOf(grades.getId()) == GradeAdapter.this.grade) {
                grade.setPressed(true);
                currentGrade = grade;
            } else {
                grade.setPressed(false);
            }
            // 按下时清除当前选中项的按下状态
            grade.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (currentGrade != null) {
                            currentGrade.setPressed(false);
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the click listener below
                    // still fires.
                    return false;
                }
            });
            grade.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (currentGrade != null) {
                        currentGrade.setPressed(false);
                    }
                    GradeAdapter.this.listener.gradeClick(grades);
                }
            });
        }
    }
}
