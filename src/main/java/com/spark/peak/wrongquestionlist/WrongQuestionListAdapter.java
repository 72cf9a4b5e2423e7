/*
 * Collects questions across pages: clear empties the list and addData appends to it, so a reload
 * needs clear before its first page or the old rows remain. Each row shows the question's tag and
 * number, then its content, with HTML turned into plain text, and a tap goes to the listener.
 */
package com.spark.peak.wrongquestionlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.WrongQuestionListBean;
import com.spark.peak.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/** The wrong questions received so far, one row each: tag and number, then the question; a tap opens it. */
public class WrongQuestionListAdapter extends RecyclerView.Adapter<WrongQuestionListAdapter.Holder> {

    public interface OnQuestionClickListener {
        void onQuestionClick(WrongQuestionListBean.Question q);
    }

    private final OnQuestionClickListener listener;
    private final List<WrongQuestionListBean.Question> questions = new ArrayList<>();

    public WrongQuestionListAdapter(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        questions.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so adding the same page twice shows its questions twice; null
     * only triggers a refresh.
     */
    public void addData(List<WrongQuestionListBean.Question> list) {
        if (list != null) {
            questions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WrongQuestionListBean.Question q = questions.get(position);
        // TextFormatter strips HTML and turns null into an empty string; a tag "<b>Choice</b>"
        // with number 3 shows as "Choice  3", with two spaces.
        holder.title.setText(TextFormatter.format(q.getQuesTag()) + "  " + q.getQuestionNo());
        holder.content.setText(TextFormatter.format(q.getContent()));
        // The click listener is set again on every bind, so a recycled row reports the question it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.onQuestionClick(q));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Finds the two text views once per row, so binding doesn't search the layout each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
