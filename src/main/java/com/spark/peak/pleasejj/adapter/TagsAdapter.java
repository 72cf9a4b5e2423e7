/*
 * Shows a fixed list of 13 selectable tag labels and remembers which ones the user picked. Each
 * adapter position is its own tag value. selectedTags holds the picked positions, and bindHolder
 * reads it to restyle recycled rows. A click calls toggleTag, which restyles the clicked view at
 * once and adds or removes the position.
 */
package com.spark.peak.pleasejj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Positions currently selected, kept as boxed Integers; the set outlives row recycling, while
     * the views only mirror it.
     */
    private final List<Integer> selectedTags = new ArrayList<>();

    public TagsAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    @Override
    public TagsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(TagsHolder vh, int i) {
        bindHolder(vh, i);
    }

    @Override
    public int getItemCount() {
        // Always 13 rows, positions 0 to 12; no data list backs them.
        return 13;
    }

    public TagsHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_question_tags, viewGroup, false);
        return new TagsHolder(view);
    }

    /**
     * Binding restores styling from selectedTags and attaches a click listener. Clicks change
     * styling in toggleTag.
     */
    public void bindHolder(final TagsHolder holder, int i) {
        // Boxed once so the listener and toggleTag pass an Integer, which makes
        // selectedTags.remove(tag) remove by value rather than by index; with an int, tag 3 would
        // remove the fourth entry instead.
        final Integer tag = i;
        if (selectedTags.contains(tag)){
            holder.mTvTitle.setBackgroundResource(R.drawable.bg_text_view_usually);
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_white));
        }else {
            holder.mTvTitle.setBackgroundResource(R.drawable.bg_text_view_white);
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_gray_6));
        }
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTag(tag, view);
            }
        });
    }

    /**
     * Flips one tag: a selected tag gets the white background and gray text and leaves the set,
     * otherwise it gets the highlighted style and joins it. The view must be the TextView the
     * listener was set on.
     */
    private void toggleTag(Integer tag, View view){
        if (selectedTags.contains(tag)){
            view.setBackgroundResource(R.drawable.bg_text_view_white);
            ((TextView)view).setTextColor(context.getResources().getColor(R.color.color_gray_6));
            selectedTags.remove(tag);
        }else {
            view.setBackgroundResource(R.drawable.bg_text_view_usually);
            ((TextView)view).setTextColor(context.getResources().getColor(R.color.color_white));
            selectedTags.add(tag);
        }
    }

    class TagsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public TagsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
