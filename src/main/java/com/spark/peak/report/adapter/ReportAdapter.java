/*
 * Binds one answer-card cell per AnswerBean. Each cell shows the question number on a background
 * chosen from the bean's nullable wrong flag. A click sends the cell's current adapter position
 * and that same flag to the listener given through setListener, so the caller knows which question
 * was tapped and how it was answered.
 */
package com.spark.peak.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.AnswerBean;

import java.util.List;

/** The report's cells: each question's number, green when right, red when wrong, grey when not answered. */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    private final Context context;
    /**
     * Read by position on each bind and for the item count. The caller's list is stored as given,
     * so changes to it only show after a RecyclerView notify call.
     */
    private final List<AnswerBean> answers;
    /**
     * Must be set before any cell is tapped, because each click calls it directly.
     */
    private ReportAdapterListener listener;

    public ReportAdapter(Context context, List<AnswerBean> answers) {
        this.context = context;
        this.answers = answers;
    }

    public void setListener(ReportAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        AnswerBean answer = answers.get(position);
        holder.number.setText(answer.quesNo);
        // resultFlag: 1 wrong, 0 right, 2 not answered.
        int resultFlag = answer.wrong == null ? 2 : answer.wrong ? 1 : 0;
        holder.number.setBackgroundResource(resultFlag == 2 ? R.drawable.bg_text_view_graye6
                : resultFlag == 1 ? R.drawable.bg_answer_red : R.drawable.bg_answer_green);
        // The position is read at click time rather than bind time, so it stays right after items
        // shift; resultFlag is the value captured at this bind.
        holder.number.setOnClickListener(v -> listener.onAnswerClick(holder.getAdapterPosition(), resultFlag));
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public interface ReportAdapterListener {
        void onAnswerClick(int childPosition, int resultFlag);
    }

    static class ReportHolder extends RecyclerView.ViewHolder {

        final TextView number;

        ReportHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_number);
        }
    }
}
