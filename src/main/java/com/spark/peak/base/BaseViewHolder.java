/*
 * Row holder with chainable helpers; each one looks up a child view by id on every call and sets
 * its text or a nested list's adapter.
 */
package com.spark.peak.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public BaseViewHolder setAdapter(@IdRes int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                                     RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = itemView.findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        // A non-null decoration replaces all existing ones, so rebinding a recycled row does not
        // stack decorations; null leaves the current ones in place.
        if (decoration != null) {
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        return this;
    }
}
