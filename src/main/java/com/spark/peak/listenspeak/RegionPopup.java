/*
 * Builds a full-width PopupWindow whose content is a plain ListView of region names. The names are
 * in the same order as the given regions, so a selected position indexes that list directly.
 * Selecting a row reports its position and then dismisses the popup.
 */
package com.spark.peak.listenspeak;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.spark.peak.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the regions' names under the title bar; picking one reports its position and closes.
 */
public class RegionPopup extends PopupWindow {

    public interface OnRegionSelected {
        void onSelected(int position);
    }

    public RegionPopup(Context context, List<RegionBean> regions, OnRegionSelected listener) {
        // Full parent width, with height sized to the list's content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> names = new ArrayList<>();
        for (RegionBean region : regions) {
            names.add(region.name);
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(0xffffffff);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onSelected(position);
            dismiss();
        });
        setContentView(list);
        // Focusable, so the list takes key and touch focus and a back press closes the popup.
        setFocusable(true);
        // A transparent color drawable gives the window a background, which outside-touch
        // dismissal relies on, while the list's own white background stays visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
