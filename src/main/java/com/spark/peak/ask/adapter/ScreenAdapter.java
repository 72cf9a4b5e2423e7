/*
 * Base RecyclerView adapter over a list supplied by the caller. Every row is inflated from
 * item_screen_out into a ScreenHolder, and ButterKnife binds that holder's title view. The row
 * count follows the list's current size. Concrete subclasses must supply onBindViewHolder, which
 * reads from items and fills each holder's mTvTitle.
 */
package com.spark.peak.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;

import java.util.List;

public abstract class ScreenAdapter<T> extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    protected final List<T> items;
    protected final Context context;

    public ScreenAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The list is kept by reference, so later changes to it show up once the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ScreenHolder createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only supplies layout params; RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_screen_out, parent, false);
        ScreenHolder vh = new ScreenHolder(view);
        return vh;
    }

    class ScreenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ScreenHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
