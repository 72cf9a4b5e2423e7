/*
 * Shows the grade choices in a dialog about nine tenths of the screen wide. The constructor sets
 * the layout and creates the GradeAdapter, onCreate attaches that adapter to a vertical list, and
 * setData and currentGrade forward to it. Call currentGrade before setData, because the adapter
 * reads the selected id only while binding rows.
 */
package com.spark.peak.widget.Grade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.spark.peak.R;
import com.spark.peak.bean.GradesBean;

import java.util.List;

public class GradeDialog extends Dialog {

    private int grade;
    private final GradeAdapter adapter;

    public GradeDialog(@NonNull Context context, OnGradeClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_selected_grade);
        adapter = new GradeAdapter(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer division truncates before scaling: 1080 px gives 108 * 9 = 972, and 1085 px
        // gives the same 972.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels / 10 * 9;
        //设置窗口背景
        getWindow().setBackgroundDrawableResource(R.drawable.bg_selected_grade);
        getWindow().setAttributes(params);
    }

    public void setData(List<GradesBean> grades) {
        adapter.setData(grades);
    }



    public void currentGrade(int grade) {
        this.grade = grade;
        adapter.currentGrade(grade);
    }

    /**
     * Receives the tapped grade; the dialog neither dismisses itself nor updates its own grade on
     * a click.
     */
    public interface OnGradeClickListener {
        void gradeClick(GradesBean.Grades grades);
    }

}
