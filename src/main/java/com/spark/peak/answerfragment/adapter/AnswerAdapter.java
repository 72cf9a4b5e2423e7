/*
 * Lists a question's options as tappable rows and reports the chosen letter to an
 * OnAnswerClickListener. bindHolder turns each row position into a letter, shows that letter with
 * its option text and installs a click handler. On a tap, selectOption clears the highlight on
 * every sibling row, marks the tapped row blue and forwards the letter. selectOption calls the
 * listener directly, so setListener is expected to have been called before rows can be tapped.
 */
package com.spark.peak.answerfragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;

import java.util.Map;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerHolder> {

    private final LayoutInflater inflater;
    private final Map<String, String> options;
    private OnAnswerClickListener listener;

    public AnswerAdapter(Context context, Map<String, String> options) {
        inflater = LayoutInflater.from(context);
        this.options = options;
    }

    @Override
    public AnswerAdapter.AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(AnswerAdapter.AnswerHolder holder, int position) {

        bindHolder(holder, position);
    }

    public void setListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public AnswerAdapter.AnswerHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_answer, parent, false);
        return new AnswerHolder(view);
    }

    public void bindHolder(AnswerHolder holder, int position) {
        String value;
        // Position 0 gives A through 6 giving G; later positions fall to default and get an empty
        // letter.
        switch (position) {
            case 0:
                value = "A";
                break;
            case 1:
                value = "B";
                break;
            case 2:
                value = "C";
                break;
            case 3:
                value = "D";
                break;
            case 4:
                value = "E";
                break;
            case 5:
                value = "F";
                break;
            case 6:
                value = "G";
                break;
            default:
                value = "";
                break;
        }
        String content = value + ". " + options.get(value);

        holder.mTvAnswer.setText(content);

        // The lambda captures this bind's letter, so rebinding a recycled holder replaces its
        // handler and the tap reports the row's current letter.
        holder.mTvAnswer.setOnClickListener(v -> selectOption(value, v));

    }

    private void selectOption(String key, View view) {
        // Climbs two parents from the TextView to reach the list, then searches each child for
        // tv_answer. This relies on the TextView sitting one layout below each row root in
        // item_answer.
        ViewGroup layout = (ViewGroup) view.getParent().getParent();

        // Resets every row currently attached to the list to the plain background first, so at
        // most one of those rows stays blue.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View relativeLayout = layout.getChildAt(i);
            View childAt = relativeLayout.findViewById(R.id.tv_answer);
            childAt.setBackgroundResource(R.drawable.bg_answer);
        }

        view.setBackgroundResource(R.drawable.bg_answer_blue);
        listener.onAnswerSelected(key);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
    /**
     * Receives the letter of the tapped option, for example C for the third row.
     */
    public interface OnAnswerClickListener{
        void onAnswerSelected(String key);
    }

    class AnswerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_answer)
        TextView mTvAnswer;

        public AnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
