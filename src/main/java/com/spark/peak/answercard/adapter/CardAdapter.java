/*
 * Binds a list of answer records to numbered cells and forwards taps by position. The adapter
 * keeps the caller's list rather than copying it, so changes to that list show after a notify
 * call.
 */
package com.spark.peak.answercard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.AnswerBean;

import java.util.List;

/** The answer card's cells: each question's number, blue once answered. */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    private final Context context;
    /**
     * Not copied: the caller's list is used as is.
     */
    private final List<AnswerBean> cards;
    /**
     * Must be set before any cell is tapped; while it is unset, a tap throws.
     */
    private OnCardClickListener listener;

    public CardAdapter(Context context, List<AnswerBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        AnswerBean card = cards.get(position);
        holder.number.setText(card.quesNo);
        holder.number.setBackgroundResource(card.isDone ? R.drawable.bg_answer_blue : R.drawable.bg_answer);
        // Reports the holder's current adapter position rather than the bound one, so the index
        // stays right after items move; it can be -1 if the cell was removed before the tap.
        holder.number.setOnClickListener(v -> listener.onCardItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface OnCardClickListener {
        void onCardItemClick(int position);
    }

    static class CardHolder extends RecyclerView.ViewHolder {

        final TextView number;

        CardHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_number);
        }
    }
}
