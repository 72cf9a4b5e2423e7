/*
 * Base list adapter for a sub-question's options. It holds its own list of options, draws each one
 * as "key. text", and asks subclasses for the colour and for how to handle a tap. Subclasses keep
 * their own selection state and call notifyDataSetChanged to repaint.
 */
package com.spark.peak.questionType.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.questionType.OptionListener;
import com.spark.peak.questionType.Question2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sub-question's options, one row "A. text" each, coloured by colorOf. Taps go to onOptionClick.
 */
public abstract class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    protected final OptionListener listener;
    /**
     * Filled by setData. Clearing first makes each call replace the previous options rather than
     * add to them.
     */
    protected final List<Question2.Option> options = new ArrayList<>();

    protected OptionAdapter(OptionListener listener) {
        this.listener = listener;
    }

    public void setData(List<Question2.Option> data) {
        options.clear();
        options.addAll(data);
        notifyDataSetChanged();
    }

    /** The colour resource of the option with this key. */
    protected abstract int colorOf(String key);

    /**
     * The default does nothing, so the result adapters show their options without reacting to
     * taps.
     */
    protected void onOptionClick(int position) {
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        Question2.Option option = options.get(position);
        holder.text.setText(option.getKey() + ". " + option.getValue());
        // colorOf returns a colour resource id, which is turned into a colour through the view's
        // resources.
        holder.text.setTextColor(holder.text.getResources().getColor(colorOf(option.getKey())));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time and skipped when it is NO_POSITION, so a tap
            // during a data change does not reach onOptionClick with a stale row.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onOptionClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView text;

        OptionHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_option);
        }
    }
}
