/*
 * Keeps its own list of statistics, replaced wholesale by setData, and binds each item into an
 * inflated item_wrong_question row showing its title and count. Row taps go to the listener given
 * at construction.
 */
package com.spark.peak.wrongquestion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.WrongQuestionStatistics;

import java.util.ArrayList;
import java.util.List;

/** One cell per kind of wrong question: its title and count; a tap opens that kind. */
public class WrongQuestionAdapter extends RecyclerView.Adapter<WrongQuestionAdapter.Holder> {

    public interface OnStatisticsClickListener {
        void openDetail(WrongQuestionStatistics s);
    }

    private final OnStatisticsClickListener listener;
    private final List<WrongQuestionStatistics> data = new ArrayList<>();

    public WrongQuestionAdapter(OnStatisticsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list don't
     * reach the adapter; null just empties it.
     */
    public void setData(List<WrongQuestionStatistics> statistics) {
        data.clear();
        if (statistics != null) {
            data.addAll(statistics);
        }
        // A full refresh, because the list may change size entirely.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_question, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WrongQuestionStatistics s = data.get(position);
        holder.title.setText(s.getTitle());
        holder.count.setText(s.getCount());
        // The click listener is set again on every bind, so a recycled row reports the item it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.openDetail(s));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the two text views once per row, so binding doesn't search the layout each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
