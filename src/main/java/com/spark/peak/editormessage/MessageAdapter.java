/*
 * Keeps an in-memory list of LeavemsgDetail items and binds each one to an item_message row that
 * shows its title and creation date. Tapping a row starts EditorDetailsActivity with that
 * message's id. clear and addData redraw the whole list, so a caller reloading from the first page
 * calls clear before addData.
 */
package com.spark.peak.editormessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.spark.peak.R;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.LeavemsgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the messages left for the editors: title and time; a row opens the message with its reply.
 */
public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list, and only clear and addData change it, so getItemCount and
     * onBindViewHolder always agree on its size.
     */
    private final List<LeavemsgDetail> data = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** A null list adds nothing. */
    public void addData(List<LeavemsgDetail> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Runs even when the list is null, so an empty load still redraws the rows.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LeavemsgDetail message = data.get(position);
        holder.setText(R.id.tv_title, message.getTitle()).setText(R.id.tv_time, message.getCreateDate());
        // The lambda captures this row's message and is set again on each bind, so a recycled
        // holder never opens an earlier row's id.
        holder.itemView.setOnClickListener(v -> context.startActivity(EditorDetailsActivity.newIntent(context, message.getId())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
