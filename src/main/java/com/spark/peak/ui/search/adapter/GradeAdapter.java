/*
 * Shows a list of grades as centred text rows, colouring the row at selectIndex blue and every
 * other row grey. Each row's label comes from GradUtil, which combines the current section string
 * with the grade name. A click on a row passes its position and grade id to the registered
 * listener, so the listener must be set before any row is clicked.
 */
package com.spark.peak.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.spark.peak.bean.Grade;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.utlis.GradUtil;

import java.util.List;

public class GradeAdapter extends BaseAdapter {
    private List<Grade> data;
    /**
     * Only read inside getView, so a change shows once the list redraws its rows.
     */
    public int selectIndex = 0;

    private String sectionStr="";

    public GradeAdapter(List<Grade> data) {
        this.data = data;
    }

    public void setSectionStr(String sectionStr) {
        this.sectionStr = sectionStr;
    }

    public interface SpinnerItemClickListener {
        void OnItemClick(int position, String id);
    }

    private SpinnerItemClickListener listener;

    public void setListener(SpinnerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not the grade id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A new TextView is built on every call and convertView is ignored, so each row gets the
        // current colour and its own click handler.
        TextView textView = new TextView(context);

        if (selectIndex == position) {
            textView.setTextColor(Color.parseColor("#1482ff"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        AbsListView.LayoutParams rp1 = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(rp1);
        // Vertical padding is 10dp and horizontal padding is 20dp, both converted to pixels.
        int pz = (int) DensityUtils.dp2px(context,10);
        int pm = (int) DensityUtils.dp2px(context,20);
        textView.setPadding(pm,pz,pm,pz);
        textView.setGravity(Gravity.CENTER);

        String name = data.get(position).getName();
        textView.setText(GradUtil.Companion.parseGradStr(sectionStr,name));
        // The lambda captures position, so the grade id is looked up in data when the click
        // happens.
        textView.setOnClickListener((v) -> {
            listener.OnItemClick(position, data.get(position).getId());
        });

        return textView;
    }
}
