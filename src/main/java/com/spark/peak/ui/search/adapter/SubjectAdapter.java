/*
 * The same kind of drop-down, but over Subject beans. Each row shows getName, is blue at
 * selectIndex and grey elsewhere. Its click passes the row index and the subject's getKey to the
 * listener.
 */
package com.spark.peak.ui.search.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.spark.peak.bean.Subject;

import java.util.List;

/** The subjects' drop-down rows; a row's click gives its subject key; the row at selectIndex is highlighted. */
public class SubjectAdapter extends BaseAdapter {
    private List<Subject> data;
    /**
     * It only sets row colours and a click does not change it; the owner updates it and then
     * redraws the list.
     */
    public int selectIndex = 0;

    public SubjectAdapter(List<Subject> data) {
        this.data = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are not recycled: a new TextView is built on each call, and its padding is in raw
        // pixels.
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.parseColor(selectIndex == position ? "#1482ff" : "#999999"));
        textView.setPadding(40, 20, 40, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setText(data.get(position).getName());
        // The listener must be set before any click; it receives the key, not the name shown in
        // the row.
        textView.setOnClickListener((v) -> listener.OnItemClick(position, data.get(position).getKey()));
        return textView;
    }
}
