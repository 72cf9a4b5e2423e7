/*
 * Lists the questions of one test page, each row showing its number, its question text and a
 * nested list of options drawn by OptionAdapter. The options come from the bean's map or, when
 * that map is null, from its JSON string. A tap on an option marks it through updateSelection and
 * stores the answer letter in SpecialTrainingActivity.answers, the list the activity submits.
 */
package com.spark.peak.listenspeak.testfragment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.spark.peak.R;
import com.spark.peak.listenspeak.OptionClickListener;
import com.spark.peak.listenspeak.bean.AnswerBean;
import com.spark.peak.listenspeak.bean.ProblemBean;
import com.spark.peak.listenspeak.specialtraining.SpecialTrainingActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 对话
 */

public class DialogueAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProblemBean> problems;

    public DialogueAdapter(Context context, List<ProblemBean> problems) {
        this.context = context;
        this.problems = problems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDialogueHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDialogueHolder((DialogueHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return problems == null ? 0 : problems.size();
    }

    public DialogueHolder createDialogueHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialgue, parent, false);
        return new DialogueHolder(view);
    }


    public void bindDialogueHolder(DialogueHolder holder, int position) {

        ProblemBean problemBean = problems.get(position);

        holder.mTvTitle.setText(problemBean.number + "、" + problemBean.question);

        Map<String, String> options = new HashMap<>();
        Map<String, String> optionsFromBean = problemBean.options;
        // A ready map takes priority, and the JSON string is parsed only as a fallback. A parse
        // error leaves the empty map, so the row shows no options.
        if (optionsFromBean != null) {
            options = optionsFromBean;
        } else {
            String json = problemBean.optionsJson;
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                try {
                    options = gson.fromJson(json, Map.class);
                } catch (JsonSyntaxException e) {
                    Log.e("DialogueAdapter", e.getMessage());
                }
            }
        }


        // 选项RecyclerView
        OptionAdapter optionAdapter = new OptionAdapter(context, options);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        holder.mRecyclerView.setLayoutManager(layoutManager);
        holder.mRecyclerView.setAdapter(optionAdapter);

        // A copy that the lambda below can capture, because options is reassigned above.
        Map<String, String> finalOptions = options;
        // Holders are recycled across rows, so the listener from the previous bind must be
        // removed. Otherwise a tap would also record an answer for the problem this holder showed
        // before.
        if (holder.mOptionClickListener != null) {
            holder.mRecyclerView.removeOnItemTouchListener(holder.mOptionClickListener);
        }
        holder.mOptionClickListener =
                new OptionClickListener(context, (view, i) -> {
                    updateSelection(finalOptions, optionAdapter, view, i);
                    // Kept for hand-in as the option's letter, replacing an earlier choice.
                    AnswerBean answer = new AnswerBean(problemBean, String.valueOf((char) ('A' + i)), "");
                    // remove relies on AnswerBean's equals to find the earlier entry, and add then
                    // appends the new answer at the end of the list.
                    SpecialTrainingActivity.answers.remove(answer);
                    SpecialTrainingActivity.answers.add(answer);
                });
        holder.mRecyclerView.addOnItemTouchListener(holder.mOptionClickListener);

    }

    /**
     * Sends a "selected" payload to the tapped row and "unselected" to each other row, which
     * OptionAdapter.bindPayload applies without a full rebind. With four options and position 1,
     * rows 0, 2 and 3 are cleared and row 1 is checked.
     */
    static void updateSelection(Map<String, String> options, OptionAdapter optionAdapter, View view, int position) {
        for (int i = 0; i < options.size(); i++) {
            if (i == position) {
                optionAdapter.notifyItemChanged(i, "selected");
            } else {
                optionAdapter.notifyItemChanged(i, "unselected");
            }
        }
    }


    class DialogueHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        /**
         * The touch listener currently attached to mRecyclerView, kept so the next bind can remove
         * it.
         */
        OptionClickListener mOptionClickListener;


        public DialogueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
