/*
 * Draws a grid of question-number cells for a single error-question group. Each cell shows a
 * zero-padded number, is styled by whether the question was answered wrongly, and sends taps to
 * the callback. The adapter keeps the list it is given by reference; QuesTypeAdapter builds a new
 * instance each time it binds a group row.
 */
package com.spark.peak.catalog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.base.adapter.OnItemClickListener;
import com.spark.peak.bean.ErrorQuestion;

import java.util.List;

public class QuesnoItemAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<ErrorQuestion.QuesListBean> items;
    private final OnItemClickListener<ErrorQuestion.QuesListBean> callback;

    public QuesnoItemAdapter(
            Context context,
            List<ErrorQuestion.QuesListBean> items,
            OnItemClickListener<ErrorQuestion.QuesListBean> itemClickListener) {

        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.items = items;
        this.callback = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ErrorInputItemHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_error_input_item, parent, false);
        return new ErrorInputItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ErrorInputItemHolder) holder, position);
    }

    public void bindHolder(ErrorInputItemHolder holder, int position) {
        final ErrorQuestion.QuesListBean item = items.get(position);

        // Numbers below 10 are padded to two digits: 7 shows as "07", and 12 stays "12".
        Integer no = Integer.valueOf(item.quesNo);
        String quesNo = "";
        if (no < 10) {
            quesNo = "0" + no;
        } else {
            quesNo = "" + no;
        }

        holder.mTvItem.setText(quesNo);

        // Both branches set both the background and the text colour, because holders are recycled
        // and would otherwise keep the look of their previous item.
        if (item.wrong) {
            holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item_checked);
            holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item);
            holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_gray_6));
        }

        // The click handler is set again on every bind, so a recycled cell reports the item it
        // currently shows.
        holder.mTvItem.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(ErrorQuestion.QuesListBean item, View v) {
        // The empty payload never reaches the outside when the tap comes through QuesTypeAdapter,
        // which puts the group title in its place.
        callback.onItemClick(item, "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ErrorInputItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView mTvItem;

        public ErrorInputItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
