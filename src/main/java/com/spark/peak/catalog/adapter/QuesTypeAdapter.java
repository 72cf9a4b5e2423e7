/*
 * Shows one row per ErrorQuestion group: the group title, prefixed with a Chinese ordinal, above a
 * six-column grid of question numbers that a nested QuesnoItemAdapter draws. onCreateViewHolder
 * and onBindViewHolder hand off to createHolder and bindHolder. Each bind builds a fresh inner
 * adapter. Taps on that inner adapter pass through notifyItemSelected to the outer callback, which
 * receives the group's title in place of the inner payload.
 */
package com.spark.peak.catalog.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.base.adapter.OnItemClickListener;
import com.spark.peak.bean.ErrorQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuesTypeAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * The list is stored by reference and getItemCount reads its size live, so changes made
     * elsewhere appear only after a notify call.
     */
    private final List<ErrorQuestion> questions;
    private final OnItemClickListener<ErrorQuestion.QuesListBean> callback;

    public QuesTypeAdapter(
            Context context,
            List<ErrorQuestion> questions,
            OnItemClickListener<ErrorQuestion.QuesListBean> onItemClickListener) {

        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.questions = questions;
        this.callback = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public QuesTypeHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_error_input, parent, false);
        return new QuesTypeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuesTypeHolder) holder, position);
    }

    public void bindHolder(QuesTypeHolder holder, int position) {
        final ErrorQuestion item = questions.get(position);

        // Copying into a new list means a null quesList gives the inner grid an empty list,
        // because QuesnoItemAdapter calls size() on what it receives.
        List<ErrorQuestion.QuesListBean> items = new ArrayList<ErrorQuestion.QuesListBean>();
        if (item.quesList != null) {
            items.addAll(item.quesList);
        }

        // Position 0 gives "一、", so the first group's label reads "一、" followed by its title.
        String numPrefix = getNumeralPrefix(position);

        String title = item.title;
        holder.mTvType.setText(numPrefix + title);
        // A new manager and a new adapter are made on every bind, so a recycled row never shows
        // the grid of the group it held before.
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        holder.mRecyclerView.setLayoutManager(manager);
        holder.mRecyclerView.setHasFixedSize(false);
        QuesnoItemAdapter adapter = new QuesnoItemAdapter(context, items, new OnItemClickListener<ErrorQuestion.QuesListBean>() {
            @Override
            public void onItemClick(ErrorQuestion.QuesListBean data, String payload) {
                // item is captured as final, so each tap reports the group this row was bound to,
                // not the one it may show after recycling.
                notifyItemSelected(item, data, payload);
            }
        });
        holder.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sends the tapped question together with the group's title; the payload passed in by the
     * inner adapter is ignored.
     */
    final void notifyItemSelected(ErrorQuestion target, ErrorQuestion.QuesListBean listener, String payload) {
        callback.onItemClick(listener, target.title);
    }

    /**
     * Positions 0 to 12 map to the ordinals 一、 to 十三、. Any other position, such as 13, falls
     * through the switch and gets an empty prefix, so its title shows with no number.
     */
    private String getNumeralPrefix(int position) {
        String s = "";
        switch (position) {
            case 0:
                s = "一、";
                break;
            case 1:
                s = "二、";
                break;
            case 2:
                s = "三、";
                break;
            case 3:
                s = "四、";
                break;
            case 4:
                s = "五、";
                break;
            case 5:
                s = "六、";
                break;
            case 6:
                s = "七、";
                break;
            case 7:
                s = "八、";
                break;
            case 8:
                s = "九、";
                break;
            case 9:
                s = "十、";
                break;
            case 10:
                s = "十一、";
                break;
            case 11:
                s = "十二、";
                break;
            case 12:
                s = "十三、";
                break;

        }
        return s;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * QuesTypeAdapter$QuesTypeHolder_ViewBinding.
     */
    class QuesTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        public QuesTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
