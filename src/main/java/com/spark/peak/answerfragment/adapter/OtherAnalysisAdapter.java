/*
 * Shows an answered question's options as a read-only list, one row per options entry, and colours
 * each row against the correct answers and the user's answer. onCreateViewHolder and
 * onBindViewHolder pass straight to createHolder and bindHolder. bindHolder maps the position to a
 * letter, shows that letter's text and clears any earlier marks. It then marks the row green with
 * an icon if a correct answer matches, or red if only the user chose it.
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

import java.util.Iterator;
import java.util.Map;

public class OtherAnalysisAdapter extends RecyclerView.Adapter<OtherAnalysisAdapter.AnalysisHolder> {
    private final Map<String, String> options;
    private final LayoutInflater inflater;
    /**
     * The letter the user chose, or null when there is none.
     */
    private final String userAnswer;
    private final Map<String, String> correctAnswers;

    public OtherAnalysisAdapter(Context context, Map<String, String> options,
                                Map<String, String> correctAnswers, String key) {
        this.options = options;
        this.correctAnswers = correctAnswers;
        inflater = LayoutInflater.from(context);
        userAnswer = key;
    }

    @Override
    public OtherAnalysisAdapter.AnalysisHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(OtherAnalysisAdapter.AnalysisHolder holder, int position) {

        bindHolder(holder, position);
    }

    public AnalysisHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_answer, parent, false);
        return new AnalysisHolder(view);
    }

    public void bindHolder(AnalysisHolder holder, int position) {
        String value = "";
        // Position 0 maps to A through 6 to G; with no default branch, any other position keeps
        // the empty initial value.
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


        }
        String content = value + ". " + options.get(value);

        holder.mTvAnswer.setText(content);
        // A recycled holder may still show another option's marks.
        holder.mTvAnswer.setBackgroundResource(R.drawable.bg_answer);
        // Removes the right-mark icon as well, so only the matching branch below can put it back.
        holder.mTvAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // answer stays "" when no correct answer matches this option
        String answer;
        // Checks each correct-answer value against this row's letter. For example, with values {A,
        // C}, row C turns green and keeps answer as C, while row B ends with answer empty.
        Iterator<String> iterator = correctAnswers.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                answer = "";
                break;
            }
            answer = correctAnswers.get(iterator.next());
            if (answer.equals(value)) {
                holder.mTvAnswer.setBackgroundResource(R.drawable.bg_answer_green);
                holder.mTvAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_patch_test_right, 0);
                break;
            }
        }
        // Red marks a user pick that matched no correct answer; a correct pick stays green because
        // answer equals userAnswer.
        if (userAnswer != null && value.equals(userAnswer)) {
            if (!answer.equals(userAnswer)) {
                holder.mTvAnswer.setBackgroundResource(R.drawable.bg_answer_red);
            }
        }

    }

    @Override
    public int getItemCount() {
        return options.size();
    }
    class AnalysisHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_answer)
        TextView mTvAnswer;

        public AnalysisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
