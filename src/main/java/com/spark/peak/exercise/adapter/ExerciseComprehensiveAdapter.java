/*
 * Lists exercise items as rows that show a title and a lock icon, and passes row taps to an
 * optional listener by position. The adapter keeps the caller's list by reference and reads it on
 * each bind and count, so changes appear only after the caller notifies the adapter. Holders get
 * their views through Butter Knife when they are created.
 */
package com.spark.peak.exercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.bean.BarrierBean;

import java.util.List;

public class ExerciseComprehensiveAdapter extends RecyclerView.Adapter<ExerciseComprehensiveAdapter.ExerciseComprehensiveHoder> {
    private final List<BarrierBean.ItemsBean> items;
    private final LayoutInflater inflater;
    /**
     * May stay null, in which case taps are ignored.
     */
    private ComprehensiveItemClickListener listener;

    public void setListener(ComprehensiveItemClickListener listener) {
        this.listener = listener;
    }

    public ExerciseComprehensiveAdapter(Context context, List<BarrierBean.ItemsBean> datas) {
        items = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ExerciseComprehensiveHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseComprehensiveHoder(inflater.inflate(R.layout.item_exercise_comprehensive, parent, false));
    }

    @Override
    public void onBindViewHolder(ExerciseComprehensiveHoder holder, final int position) {
        BarrierBean.ItemsBean itemsBean = items.get(position);
        if (itemsBean != null)
            holder.mTvTitle.setText(items.get(position).title);
        // The enable flag picks the unlocked or locked icon, and below it also sets the row's
        // enabled state.
        if (itemsBean.enable) {
            holder.mIvLock.setImageResource(R.mipmap.icon_exercise_unlock);
        } else {
            holder.mIvLock.setImageResource(R.mipmap.icon_exercise_lock);
        }

        holder.itemView.setEnabled(itemsBean.enable);
        // The tap passes on the position this row was bound with, not the view or the item.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick2(position);
        }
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

        public ExerciseComprehensiveHoder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row-tap callback that receives the row's position within items.
     */
    public interface ComprehensiveItemClickListener {
        void onItemClick2(int position);
    }
}
