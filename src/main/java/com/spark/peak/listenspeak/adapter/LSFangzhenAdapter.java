/*
 * Shows fangzhen papers as rows over a list the caller passes in by reference, so the caller
 * refills it and notifies. Each bound row shows the title, plus a go label instead of the lock
 * icon when its paperId equals the lastPaperId stored in the "lastDoneFangzhen" preferences. Row
 * clicks pass the position to the FangzhenItemListener, if one is set.
 */
package com.spark.peak.listenspeak.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.R;
import com.spark.peak.listenspeak.bean.FangzhenBean;

import java.util.List;

public class LSFangzhenAdapter extends RecyclerView.Adapter<LSFangzhenAdapter.ExerciseComprehensiveHoder> {
    private final LayoutInflater inflater;
    /**
     * Shared with the owner; the adapter only reads it.
     */
    private final List<FangzhenBean> items;
    private FangzhenItemListener listener;

    public interface FangzhenItemListener {
        void onItemClick3(int position);
    }

    public LSFangzhenAdapter(Context context, List<FangzhenBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ExerciseComprehensiveHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ls_fangzhen, parent, false);
        ExerciseComprehensiveHoder holder = new ExerciseComprehensiveHoder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExerciseComprehensiveHoder holder, int position) {
        FangzhenBean fangzhenBean = items.get(position);
        // A null entry is tolerated: its title is not set and the row falls to the lock branch
        // below.
        if (fangzhenBean!=null){
            holder.mTvTitle.setText(items.get(position).title);
        }
        // Read on every bind, so a newer stored value shows once rows rebind. Example: stored "p7"
        // and row paperId "p7" shows go and hides the lock. An empty stored value shows the lock
        // on every row.
        String lastPaperId = new SPUtils("lastDoneFangzhen").getString("lastPaperId");
        if (fangzhenBean!=null && !TextUtils.isEmpty(lastPaperId)&& TextUtils.equals(lastPaperId,fangzhenBean.paperId)){
            holder.mTvGo.setVisibility(View.VISIBLE);
            holder.mIvLock.setVisibility(View.GONE);
        }else {
            holder.mTvGo.setVisibility(View.GONE);
            holder.mIvLock.setVisibility(View.VISIBLE);
        }

        // The lambda keeps the position from this bind.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick3(position);
        }
    }

    public void setOnItemClickListener(FangzhenItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ExerciseComprehensiveHoder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.fl_third)
        FrameLayout mFlThird;
        @BindView(R.id.tv_go)
        TextView mTvGo;

        public ExerciseComprehensiveHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
