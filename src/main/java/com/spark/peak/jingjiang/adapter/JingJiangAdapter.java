/*
 * Adapter for a list of question cards shown in one of two modes, chosen by a status string:
 * "wait" shows the waiting bottom bar and hides the answered one, and any other value does the
 * reverse. onCreateViewHolder inflates item_wait_jj into a WaitJjHolder, whose annotated fields
 * are filled when the holder is built. onBindViewHolder then sets the bar visibility and the
 * coloured count texts, and attaches a click handler. When clicked, the handler builds a content
 * URI from the row position and status and hands it to the listener. The status is shared by all
 * rows, so changing it affects every row bound afterwards.
 */
package com.spark.peak.jingjiang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;

public class JingJiangAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Compared with "wait" through equals on every bind, so a null status passed to the
     * constructor or to setStatus makes binding throw a NullPointerException.
     */
    private String status = "wait"; // wait:等待精讲，其他：已精讲

   public OnUriSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder returns a WaitJjHolder for every viewType.
        bindWaitJjHolder((WaitJjHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWaitJjHolder(parent, viewType);
    }

    class WaitJjHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_head)
        SimpleDraweeView mIvHead;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.tv_grade)
        TextView mTvGrade;
        @BindView(R.id.ll_tags)
        LinearLayout mLlTags;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_question_txt)
        TextView mTvQuestionTxt;
        @BindView(R.id.ll_question_img)
        LinearLayout mLlQuestionImg;
        @BindView(R.id.tv_ask_too_count)
        TextView mTvAskTooCount;
        @BindView(R.id.tv_ask_too)
        TextView mTvAskToo;
        @BindView(R.id.rl_bottom_waitjj)
        RelativeLayout mRlBottomWaitjj;
        @BindView(R.id.tv_hadjj)
        TextView mTvHadjj;
        @BindView(R.id.tv_look_count)
        TextView mTvLookCount;
        @BindView(R.id.rl_bottom_hadjj)
        RelativeLayout mRlBottomHadjj;

        public WaitJjHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView, so they can be used as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public JingJiangAdapter(Context context, String status) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.status = status;
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their old bottom bar until they
     * are bound again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setListener(OnUriSelectedListener listener) {
        this.listener = listener;
    }

    public WaitJjHolder createWaitJjHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wait_jj, parent, false);
        return new WaitJjHolder(view);
    }

    public void bindWaitJjHolder(final WaitJjHolder holder, final int position) {
        if (status.equals("wait")) {
            holder.mRlBottomWaitjj.setVisibility(View.VISIBLE);
            holder.mRlBottomHadjj.setVisibility(View.GONE);
        } else {
            holder.mRlBottomWaitjj.setVisibility(View.GONE);
            holder.mRlBottomHadjj.setVisibility(View.VISIBLE);
        }

        // The font colour is the resource colour int written as a decimal number, and
        // Html.fromHtml turns the tagged counts into coloured spans.
        Spanned discountPrice = Html.fromHtml("已有"+"<font color='" + context.getResources().getColor(R.color.colorMain) + "'" + ">" +
                "13"  + "</font>" + "人同问，" + "还差"+ "<font color='" + context.getResources().getColor(R.color.color_red_fa7062) + "'" + ">" +
                "7" + "</font>" + "人同问");
        holder.mTvAskTooCount.setText(discountPrice);

        Spanned discountLook = Html.fromHtml("已有"+"<font color='" + context.getResources().getColor(R.color.color_yellow_ffa63d) + "'" + ">" +
                "223"  + "</font>" + "人查看");
        holder.mTvLookCount.setText(discountLook);

        // The lambda captures the position given at bind time, so a click reports that position
        // even if the row has moved since.
        holder.itemView.setOnClickListener(v -> openDetail(position, v));
    }

    private void openDetail(int position,View v){
        // With no listener set, a click does nothing.
        if(listener!=null) {
            Uri uri = Uri.parse("content://com.spark.peak/jingjiang/detail?position="+position+"&type="+status);
            Uri.withAppendedPath(uri,"/jingjiang/detail");
            listener.onUriSelected(uri);
        }
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Receives the detail URI built in openDetail for a clicked row.
     */
    public interface OnUriSelectedListener {
        void onUriSelected(Uri uri);
    }

}
