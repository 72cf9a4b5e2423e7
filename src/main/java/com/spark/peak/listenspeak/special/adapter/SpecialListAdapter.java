/*
 * Turns SpecialListBean items into list rows. Each row shows a title, either a lock or the last
 * score split into whole and decimal parts, and either a go marker or an end block. The go marker
 * appears only when the row's id matches the id stored under lastSpecialId in the lastDoneSpecial
 * preferences. The item list is shared with the caller, which changes it and notifies this
 * adapter.
 */
package com.spark.peak.listenspeak.special.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.R;
import com.spark.peak.listenspeak.bean.SpecialListBean;

import java.math.BigDecimal;
import java.util.List;

public class SpecialListAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The caller's list, used as given; a null list shows no rows.
     */
    private List<SpecialListBean> items;

    public SpecialListAdapter(Context context, List<SpecialListBean> items) {
        this.context = context;
        // Created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder someHolder, int position) {
        // The cast holds because inflateHolder is the only place holders are made.
        SpecialListHolder holder = (SpecialListHolder) someHolder;
        bindHolder(holder, position);
    }

    public SpecialListHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_special_list, parent, false);
        return new SpecialListHolder(view);
    }

    public void bindHolder(SpecialListHolder holder, int position) {
        SpecialListBean bean = items.get(position);
        holder.mTvTitle.setText(bean.title);
        // No last record means the row shows the lock and hides both labels and both score parts.
        if(bean.lastRecord == null){
            holder.mIvLock.setVisibility(View.VISIBLE);
            holder.mTvLabel1.setVisibility(View.GONE);
            holder.mTvLabel2.setVisibility(View.GONE);
            holder.mTvLastScore.setVisibility(View.GONE);
            holder.mTvLastScore2.setVisibility(View.GONE);
        }else{
            holder.mIvLock.setVisibility(View.GONE);
            // Rounds to 2 places half-up, then through float. For example, 87.456 gives "87.46",
            // shown as "87" and "46", while 90 gives "90.0", shown as "90" and "0".
            BigDecimal score = new BigDecimal(bean.lastRecord.score);
            String scoreStr = String.valueOf(score.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
            String[] scoreArr = scoreStr.split("\\.");
            if(scoreArr.length > 1){
                holder.mTvLastScore.setText(scoreArr[0]);
                holder.mTvLastScore2.setText(scoreArr[1]);
            } else{
                holder.mTvLastScore.setText(scoreStr);
            }
            // Holders are recycled, so a row that was locked before must have its score views
            // shown again here.
            holder.mTvLastScore.setVisibility(View.VISIBLE);
            holder.mTvLastScore2.setVisibility(View.VISIBLE);
            holder.mTvLabel1.setVisibility(View.VISIBLE);
            holder.mTvLabel2.setVisibility(View.VISIBLE);
        }
        // The preference is read on every bind, so each row reflects the stored id at the time it
        // is drawn.
        SPUtils lastSpecial = new SPUtils("lastDoneSpecial");
        String lastSpecialId = lastSpecial.getString("lastSpecialId");
        // An empty stored id matches no row, so every row then shows mLlEnd.
        if(!TextUtils.isEmpty(lastSpecialId) && TextUtils.equals(lastSpecialId,bean.id)){
            holder.mTvGo.setVisibility(View.VISIBLE);
            holder.mLlEnd.setVisibility(View.GONE);
        } else{
            // Both branches set both views, so a recycled holder does not keep the previous row's
            // state.
            holder.mTvGo.setVisibility(View.GONE);
            holder.mLlEnd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindHolder never reads it.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the eight row views; they stay null until ButterKnife.bind runs in the constructor
     * through SpecialListAdapter$SpecialListHolder_ViewBinding.
     */
    class SpecialListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_label1)
        TextView mTvLabel1;
        @BindView(R.id.tv_last_score)
        TextView mTvLastScore;
        @BindView(R.id.tv_last_score2)
        TextView mTvLastScore2;
        @BindView(R.id.tv_label2)
        TextView mTvLabel2;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.ll_end)
        View mLlEnd;
        @BindView(R.id.tv_go)
        TextView mTvGo;

        public SpecialListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
