/*
 * Shows photo-search results in a RecyclerView. setData replaces the whole list and redraws, and
 * each row binds a title line, the question abstract, and the answer rendered from HTML.
 */
package com.spark.peak.afanti;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.AfantiBean;

import java.util.ArrayList;
import java.util.List;

/** The photo-search results: subject, grade and knowledge point, the question, and its answer. */
public class AFanTiAdapter extends RecyclerView.Adapter<AFanTiAdapter.Holder> {

    /**
     * Owned copy: setData copies the given entries, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<AfantiBean> data = new ArrayList<>();

    public void setData(List<AfantiBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_afanti, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AfantiBean bean = data.get(position);
        // Joins subject, grade and knowledge point with single spaces; a null part prints as
        // "null".
        holder.title.setText(bean.getSubject() + " " + bean.getGrade() + " " + bean.getKnowledge_point());
        holder.question.setText(bean.getQues_abstract());
        // The answer arrives as HTML, so it is converted to styled text instead of showing the
        // tags.
        holder.answer.setText(Html.fromHtml(bean.getAnswer_html_content()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, question, answer;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            question = (TextView) view.findViewById(R.id.tv_question);
            answer = (TextView) view.findViewById(R.id.tv_answer);
        }
    }
}
