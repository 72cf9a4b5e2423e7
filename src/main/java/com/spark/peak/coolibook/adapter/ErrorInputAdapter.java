/*
 * Feeds an ExpandableListView with a book's chapters as groups and their sections as children.
 * Each group row shows its name and an open or close icon. Each child row shows its name and its
 * wrong-question count.
 */
package com.spark.peak.coolibook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.BookDirBean;

import java.util.List;

/**
 * A book's chapters (groups) and their sections (children, with the user's wrong-question count), for
 * entering wrong questions by section.
 */
public class ErrorInputAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<BookDirBean> dirs;

    public ErrorInputAdapter(Context context, List<BookDirBean> dirs) {
        this.context = context;
        this.dirs = dirs;
    }

    @Override
    public int getGroupCount() {
        return dirs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with no children list counts as having 0 sections, so it expands to nothing.
        List<BookDirBean> children = dirs.get(groupPosition).children;
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dirs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only asks for child positions below getChildrenCount, so a null children list
        // is never reached here.
        return dirs.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused; only its text and icon are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_error_dir_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(dirs.get(groupPosition).dirName);
        ((ImageView) convertView.findViewById(R.id.iv_catalog_open)).setImageResource(isExpanded
                ? R.mipmap.icon_book_resource_catalog_close : R.mipmap.icon_book_resource_catalog_open);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_error_dir_child, parent, false);
        }
        // For example, a wrongQuesCount of 5 shows as "5题".
        BookDirBean dir = (BookDirBean) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(dir.dirName);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(dir.wrongQuesCount + "题");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
