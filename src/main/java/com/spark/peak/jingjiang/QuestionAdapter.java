/*
 * Binds QuestionBean.ListBean rows into item_wait_jj, with one adapter per list type, and forwards
 * taps to an OnQuestionItemListener. Each bind fills the text fields and rebuilds the picture
 * strip from the comma-separated image names. Depending on type, it then shows either the waiting
 * bar, with its follow count and button, or the explained bar, with its view count. setMarked
 * changes a row locally after a follow succeeds, so the count updates without reloading.
 */
package com.spark.peak.jingjiang;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.bean.QuestionBean;
import com.spark.peak.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/** The question rows of one list (type 2 waiting: 同问 bar; type 1 explained: views bar). */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    /**
     * Fixed for the adapter's life: 2 selects the waiting bar and any other value the explained
     * bar. It is also passed back on row clicks.
     */
    private final int type;
    private final List<QuestionBean.ListBean> items = new ArrayList<>();
    private OnQuestionItemListener listener;

    public QuestionAdapter(int type) {
        this.type = type;
    }

    public void setOnQuestionItemListener(OnQuestionItemListener listener) {
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<QuestionBean.ListBean> list) {
        // Keeps the existing rows, so the next page is appended. list must not be null here,
        // because addAll would throw.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Marks the row followed (one more 同问) or not. */
    public void setMarked(int position, boolean marked) {
        QuestionBean.ListBean item = items.get(position);
        // The count rises only on a change from not followed to followed, so marking the same row
        // twice adds one: askCount 4 becomes 5 and stays 5. Unmarking does not lower it.
        if (marked && !item.isFollowed()) {
            item.setAskCount(item.getAskCount() + 1);
        }
        item.setFollowed(marked);
        notifyItemChanged(position);
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_jj, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        QuestionBean.ListBean item = items.get(position);
        UserBean user = item.getAskUserInfo();
        holder.title.setText(item.getAskTitle());
        // The name falls back to username when nickname is empty, and to a fixed anonymous label
        // when there is no user at all.
        holder.nickname.setText(user == null ? "匿名" : TextUtils.isEmpty(user.nickname) ? user.username : user.nickname);
        holder.head.setImageURI("http://images.example/" + (user == null ? "" : user.headImgUrl));
        holder.grade.setText(item.getGradeDesc());
        holder.tag.setText(item.getTag());
        holder.createTime.setText(item.getCreateDate());
        holder.questionTxt.setText(item.getAskDesc());
        List<String> images = new ArrayList<>();
        // A missing or empty image field gives no names. For example, "a.jpg,,b.jpg" splits into
        // three parts, the empty middle part is skipped, and two pictures remain.
        for (String name : TextUtils.isEmpty(item.getAskDescImgs()) ? new String[0] : item.getAskDescImgs().split(",")) {
            if (!TextUtils.isEmpty(name)) {
                images.add(name);
            }
        }
        // Holders are reused, so the previous row's pictures are removed before this row's are
        // added, and the strip is hidden when there are none.
        holder.questionImg.removeAllViews();
        holder.questionImg.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            // A copy of i that the click lambda can capture, because it needs an effectively final
            // index.
            int index = i;
            View image = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_jj_image, holder.questionImg, false);
            ((SimpleDraweeView) image).setImageURI("http://images.example/" + images.get(i));
            image.setOnClickListener(v -> {
                // One picture opens the single preview, while several open the list preview at the
                // tapped index.
                if (images.size() == 1) {
                    listener.onImageClick(v, images.get(0));
                } else {
                    listener.onImagesClick(v, images, index);
                }
            });
            holder.questionImg.addView(image);
        }
        holder.waitBar.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        holder.hadBar.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // Follows still needed. With a threshold of 10 and 7 follows, 3 are still needed; with 10
        // or more follows the value is zero or less and the text switches to waiting for the
        // teacher's explanation.
        int lacking = item.getAskCountThreshold() - item.getAskCount();
        holder.askTooCount.setText("已有" + item.getAskCount() + "人同问，" + (lacking > 0 ? "还差" + lacking + "人同问" : "等待老师精讲"));
        holder.askToo.setText(item.isFollowed() ? "已同问" : "同问");
        // Disabling the button once the row is followed stops repeat follow requests from it.
        holder.askToo.setEnabled(!item.isFollowed());
        // getAdapterPosition is read at click time rather than bind time, so the position stays
        // correct after rows above are inserted or removed.
        holder.askToo.setOnClickListener(v -> listener.onMarkClick(item.getId(), holder.getAdapterPosition()));
        holder.lookCount.setText("已有" + item.getViewCount() + "人查看");
        holder.itemView.setOnClickListener(v -> listener.onQuestionClick(item.getId(), type, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per holder, so binding needs no findViewById calls.
     */
    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView title, nickname, grade, tag, createTime, questionTxt, askTooCount, askToo, lookCount;
        final SimpleDraweeView head;
        final LinearLayout questionImg;
        final View waitBar, hadBar;

        QuestionHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            nickname = (TextView) view.findViewById(R.id.tv_nickname);
            grade = (TextView) view.findViewById(R.id.tv_grade);
            tag = (TextView) view.findViewById(R.id.tv_tag);
            createTime = (TextView) view.findViewById(R.id.tv_create_time);
            questionTxt = (TextView) view.findViewById(R.id.tv_question_txt);
            askTooCount = (TextView) view.findViewById(R.id.tv_ask_too_count);
            askToo = (TextView) view.findViewById(R.id.tv_ask_too);
            lookCount = (TextView) view.findViewById(R.id.tv_look_count);
            head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            questionImg = (LinearLayout) view.findViewById(R.id.ll_question_img);
            waitBar = view.findViewById(R.id.rl_bottom_waitjj);
            hadBar = view.findViewById(R.id.rl_bottom_hadjj);
        }
    }
}
