/*
 * Binds notification messages to item_message rows in a RecyclerView. Callers reset the list with
 * clear() and append pages with addData(), and each call redraws the whole list.
 */
package com.spark.peak.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.spark.peak.R;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification rows: title and time; a row opens its detail. Pages are appended; clear() empties the list.
 */
public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list. addData copies the given items into it, so later changes to the
     * caller's list do not change the rows.
     */
    private final List<MessageBean> data = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<MessageBean> list) {
        // Items are appended after the existing rows, so a refresh must call clear() first or the
        // first page appears twice.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MessageBean message = data.get(position);
        holder.setText(R.id.tv_title, message.getTitle()).setText(R.id.tv_time, message.getCreateDate());
        // The listener captures this row's message. A recycled holder gets a new listener on each
        // bind and opens the detail for the id it now shows.
        holder.itemView.setOnClickListener(v -> context.startActivity(MessageDetailsActivity.newIntent(context, message.getId())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
