/*
 * Shows a list of tag strings in which a tap selects one tag, repaints every row and reports that
 * tag's text. The selected index is the only state, and it starts at -1 so that no row is
 * highlighted before the first tap.
 */
package com.spark.peak.pleasejj;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;

import java.util.List;

/** The server's tags in a grid; one can be picked at a time and is reported to the listener. */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private final List<String> tags;
    private final OnTagClickListener listener;
    /**
     * Index into tags of the highlighted row. A value of -1 means no row is highlighted.
     */
    private int selected = -1;

    public TagAdapter(List<String> tags, OnTagClickListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_tags, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        TextView title = holder.title;
        // Background and text colour are set in both branches because a recycled holder would
        // otherwise keep the look of the row it showed before.
        boolean checked = position == selected;
        title.setText(tags.get(position));
        title.setBackgroundResource(checked ? R.drawable.bg_text_view_usually : R.drawable.bg_text_view_white);
        title.setTextColor(title.getResources().getColor(checked ? R.color.color_white : R.color.color_gray_6));
        title.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound, because
            // rows can move after binding. NO_POSITION means the holder is no longer attached, so
            // the tap is ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selected = clicked;
            // All rows are redrawn so that the previously selected row loses its highlight.
            notifyDataSetChanged();
            // The listener gets the tag text, not its index. For example, tapping row 2 of [a, b,
            // c] reports "c".
            listener.onTagClick(tags.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TagHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
