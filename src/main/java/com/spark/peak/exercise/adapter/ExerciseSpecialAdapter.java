/*
 * Lists special-exercise items as rows. Each row has an icon chosen from the item's special code,
 * the title, and a count of users who did it. Row taps go to an optional listener by position. The
 * list passed in is held by reference and read on each bind and count, and row views are bound by
 * Butter Knife when a holder is created.
 */
package com.spark.peak.exercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.bean.BarrierBean;

import java.util.List;

public class ExerciseSpecialAdapter extends RecyclerView.Adapter<ExerciseSpecialAdapter.ExerciseHolder> {
    private final List<BarrierBean.ItemsBean> items;
    private final LayoutInflater inflater;
    /**
     * Optional; without it, taps do nothing.
     */
    private SpecialItemClickListener listener;

    public void setListener(SpecialItemClickListener listener) {
        this.listener = listener;
    }

    public ExerciseSpecialAdapter(Context context, List<BarrierBean.ItemsBean> list) {
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseHolder(inflater.inflate(R.layout.item_exercise_special, parent, false));
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, final int position) {
        BarrierBean.ItemsBean itemsBean = items.get(position);
        // Any code not handled in the switch keeps 0, and that value is passed to setImageResource
        // as is.
        int imgRes = 0;
        // Maps each listed special code to its icon; for example, 20 gives
        // icon_exercise_lexical_grammar.
        switch (itemsBean.special) {
            case 1:
                imgRes = R.mipmap.icon_exercise_listen_test;
                break;
            case 2:
                imgRes = R.mipmap.icon_exercise_cloze;
                break;
            case 3:
                imgRes = R.mipmap.icon_exercise_reading_comprehension;
                break;
            case 20:
                imgRes = R.mipmap.icon_exercise_lexical_grammar;
                break;
            case 31:
                imgRes = R.mipmap.icon_exercise_75;
                break;
            case 32:
                imgRes = R.mipmap.icon_exercise_grammar_test;
                break;
            case 33:
                imgRes = R.mipmap.icon_exercise_error;
                break;
        }
        holder.mTvTitle.setText(itemsBean.title);
        holder.mIvImg.setImageResource(imgRes);
        // Appends a fixed suffix to userCount; for example, 12 gives "12人做过".
        holder.mTvCount.setText(itemsBean.userCount + "人做过");

        // Passes on the bound position. Unlike the comprehensive list, rows here are never
        // disabled.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ExerciseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        public ExerciseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row-tap callback that carries the position in items.
     */
    public interface SpecialItemClickListener {
        void onItemClick(int position);
    }
}
