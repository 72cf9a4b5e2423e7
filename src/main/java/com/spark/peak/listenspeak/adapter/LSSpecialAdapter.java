/*
 * Shows special items over a list owned by the caller. Each row gets an icon chosen by the bean's
 * type, its name, and its count followed by a fixed suffix. Clicks pass the position to the
 * SpecialItemListener if one is set.
 */
package com.spark.peak.listenspeak.adapter;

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
import com.spark.peak.listenspeak.bean.SpecialBean;

import java.util.List;

public class LSSpecialAdapter extends RecyclerView.Adapter<LSSpecialAdapter.ExerciseHolder> {
    /**
     * Held by reference from the owner and only read here.
     */
    private final List<SpecialBean> items;
    private final LayoutInflater inflater;

    public interface SpecialItemListener {
        void onItemClick(int position);
    }

    private SpecialItemListener listener;

    public LSSpecialAdapter(Context context, List<SpecialBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ls_special, parent, false);
        ExerciseHolder holder = new ExerciseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, int position) {
        SpecialBean bean = items.get(position);
        // Type maps 1 to 5 onto five icons; any other type leaves resId at 0, which is then passed
        // to setImageResource.
        int resId = 0;
        switch (bean.type){
            case 1:
                resId = R.drawable.icon_ls_short_dialogue;
                break;
            case 2:
                resId = R.drawable.icon_ls_long_dialogue;
                break;
            case 3:
                resId = R.drawable.icon_ls_dialogue;
                break;
            case 4:
                resId = R.drawable.icon_ls_read_imitate;
                break;
            case 5:
                resId = R.drawable.icon_ls_read;
                break;
        }
        holder.mTvTitle.setText(bean.name);
        holder.mIvImg.setImageResource(resId);
        // count is concatenated into a string, so count 12 shows as "12" plus the suffix; an int
        // passed alone to setText would be taken as a resource id.
        holder.mTvCount.setText(bean.count+"人做过");
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Without a listener, clicks are ignored.
     */
    private void onItemClick(int position, View view){
        if (listener != null){
            listener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(SpecialItemListener listener){
        this.listener = listener;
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

        public ExerciseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
