/*
 * Shows one row per ErrorQuestion section: a label made of a Chinese ordinal and a section title,
 * above a six-column grid of that section's questions. Each bind builds a fresh
 * ErrorInputItemAdapter over a copy of the section's question list and hands it whatever listener
 * setListener last stored. A listener set after a row is bound reaches only rows bound later. The
 * listener interface declared here is the one the nested item adapter calls when a question cell
 * is toggled.
 */
package com.spark.peak.errorinput.adapter;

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
import com.spark.peak.bean.ErrorQuestion;

import java.util.ArrayList;
import java.util.List;

public class ErrorInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Kept by reference from the constructor; getItemCount and bindHolder read it directly, so the
     * owner must notify this adapter after changing it.
     */
    private final List<ErrorQuestion> questions;
    private OnErrorInputListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder ignores viewType and returns an ErrorInputHolder for
        // every row.
        bindHolder((ErrorInputHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(OnErrorInputListener listener) {
        this.listener = listener;
    }

    /**
     * onItemChecked carries a status string, "0" when a cell is checked and "1" when a question
     * that was wrong is unchecked; onItemUnchecked is used when a question that was not wrong is
     * unchecked.
     */
    public interface OnErrorInputListener {
        void onItemUnchecked(ErrorQuestion.QuesListBean questionBean);
        void onItemChecked(ErrorQuestion.QuesListBean questionBean, String wrong);
    }

    public ErrorInputAdapter(Context context, List<ErrorQuestion> questions) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = questions;
    }

    public ErrorInputHolder createHolder(ViewGroup parent, int viewType) {
        View layoutView = inflater.inflate(R.layout.item_error_input, null);
        return new ErrorInputHolder(layoutView);
    }

    public void bindHolder(ErrorInputHolder holder, int position) {
        ErrorQuestion question = questions.get(position);
        // Copying into a fresh list lets a null quesList show as an empty grid rather than fail.
        List<ErrorQuestion.QuesListBean> list = new ArrayList<>();
        if (question.quesList != null) list.addAll(question.quesList);
        // The ordinal comes from the row position, not from the question data.
        String sectionNumber = getSectionNumber(position);
        int quesType = question.quesType;
        String title = question.title;

        // Known quesType codes replace the title with a fixed section name, and any other code
        // keeps question.title. For example, position 2 with quesType 3 shows "三、阅读理解".
        switch (quesType){
            case 1:
                title = "听力理解";
                break;
            case 2:
                title = "完形填空";
                break;
            case 3:
                title = "阅读理解";
                break;
            case 4:
                title = "写作";
                break;
            case 21:
                title = "词汇与语法(单选)";
                break;
            case 22:
                title = "词汇与语法(填空)";
                break;
            case 31:
                title = "阅读理解七选五";
                break;
            case 32:
                title = "语法填空";
                break;
            case 33:
                title = "短文改错";
                break;
            default:
                break;
        }
        holder.mTvType.setText(sectionNumber+title);
        // Six question cells per grid line, so a section of 14 questions takes three lines.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        // Not fixed size, because the grid's height depends on how many questions the section has.
        holder.mRecyclerView.setHasFixedSize(false);
        // A new item adapter is built on every bind. Its selectedNumbers therefore starts from
        // the wrong flags each time this row is bound or rebound.
        ErrorInputItemAdapter itemAdapter = new ErrorInputItemAdapter(context, list);
        holder.mRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setListener(listener);
    }

    /**
     * Positions 0 to 12 map to ordinals ending in an enumeration comma. From position 13 on, the
     * result is an empty string, so the label is the title alone.
     */
    private String getSectionNumber(int position) {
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
            default:
                break;
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * The two fields are filled by ButterKnife.bind through the generated binding class.
     */
    class ErrorInputHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        public ErrorInputHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
