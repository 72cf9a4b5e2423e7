/*
 * Shows a list of DetailsBean rows, one per question. Each row gets a background colour chosen
 * from its score, plus the question number and points as text. onCreateViewHolder and
 * onBindViewHolder only forward to inflateHolder and bindHolder, which do the work; the list is
 * held by reference and never copied or changed here.
 */
package com.spark.peak.listenspeak.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.listenspeak.bean.DetailsBean;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DetailsBean> detailsList;

    public DetailsAdapter(Context context, List<DetailsBean> detailsList) {
        this.context = context;
        this.detailsList = detailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder someHolder, int position) {
        // The cast holds because inflateHolder is the only place this adapter creates holders.
        DetailsHolder holder = (DetailsHolder) someHolder;
        bindHolder(holder, position);
    }

    public DetailsHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details,parent,false);
        return new DetailsHolder(view);
    }

    public void bindHolder(DetailsHolder holder, int position) {
        DetailsBean bean = detailsList.get(position);
        // useTime holds the points scored, correctCount the points the question is worth: all of
        // them green, some yellow, none red.
        if (bean.correctCount == bean.useTime) {
            holder.itemView.setBackgroundResource(R.drawable.bg_answer_round_green);
        } else if (bean.useTime > 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_answer_round_yellow);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_answer_round_red);
        }
        holder.mTvQuesno.setText(bean.order + "");
        holder.mTvScore.setText(bean.useTime + "");
        // The decimal part is fixed text, so only whole points come from the bean.
        holder.mTvScore2.setText(".00 分");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindHolder is never reached with it.
        return detailsList == null ? 0 : detailsList.size();
    }

    public class DetailsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quesno)
        TextView mTvQuesno;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_score2)
        TextView mTvScore2;

        public DetailsHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields through
            // DetailsAdapter$DetailsHolder_ViewBinding; they are null until this line runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
