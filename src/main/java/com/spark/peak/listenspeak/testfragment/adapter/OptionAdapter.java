/*
 * Shows the options of one question as rows lettered A to E, reading each row's content from the
 * map under that letter. bindOptionHolder draws the row contents. bindPayload handles both full
 * binds and the "selected"/"unselected" payloads sent by DialogueAdapter.updateSelection.
 * selectedPositions remembers the checked rows so that a full rebind restores their look.
 */
package com.spark.peak.listenspeak.testfragment.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 选项
 */

public class OptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private Map<String, String> options;
    /**
     * Positions marked by a "selected" payload and not yet cleared; read on full rebinds after
     * rows are recycled.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public OptionAdapter(Context context, Map<String, String> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOptionHolder((OptionHolder) holder, position);
    }

    /**
     * RecyclerView binds through this three-argument form, so bindPayload sees every bind, with an
     * empty payload list for full binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((OptionHolder) holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public OptionHolder createOptionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        return new OptionHolder(view);
    }


    public void bindOptionHolder(OptionHolder holder, int position) {

        String option = "";
        // The row position picks the map key: positions 0 to 4 give "A" to "E", and any later
        // position gets an empty key.
        switch (position) {
            case 0:
                option = "A";
                break;
            case 1:
                option = "B";
                break;
            case 2:
                option = "C";
                break;
            case 3:
                option = "D";
                break;
            case 4:
                option = "E";
                break;
            default:
                break;
        }

        holder.mTvOption.setText(option + ".");

        String content = options.get(option);
        // Content holding an <img> tag switches the row to the image view and hides the text.
        if (content.indexOf("<img>") > -1) {
            holder.mTvContent.setVisibility(View.GONE);
            holder.mIvImg.setVisibility(View.VISIBLE);
        }else{
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mIvImg.setVisibility(View.GONE);
            holder.mTvContent.setText(content);
        }

    }

    public void bindPayload(OptionHolder holder, int position, List<Object> payloads) {

        // A full rebind also resets text, visibility and the selection state.
        if (payloads == null || payloads.size() < 1) {
            bindOptionHolder(holder, position);
            // Without this step, a recycled holder would keep the check state of whichever row it
            // last showed.
            boolean isSelected = selectedPositions.contains(position);
            // Color 0 is fully transparent, which removes the highlight.
            holder.itemView.setBackgroundColor(isSelected ? context.getResources().getColor(R.color.color_blue_d5e6f0) : 0);
            holder.mIvSelect.setImageResource(isSelected ? R.drawable.icon_ls_checked : R.drawable.icon_ls_unchecked);
        } else {
            // Payloads are applied in order, so when several are queued for a row the last one
            // decides its state. Any payload other than "selected" counts as unselected.
            for (Object payload : payloads) {
                if (payload instanceof String && TextUtils.equals((String) payload, "selected")) {
                    selectedPositions.add(position);
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_blue_d5e6f0));
                    holder.mIvSelect.setImageResource(R.drawable.icon_ls_checked);
                } else {
                    selectedPositions.remove(position);
                    holder.itemView.setBackgroundColor(0);
                    holder.mIvSelect.setImageResource(R.drawable.icon_ls_unchecked);
                }
            }
        }
    }

    class OptionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView mIvSelect;

        @BindView(R.id.tv_option)
        TextView mTvOption;

        @BindView(R.id.tv_content)
        TextView mTvContent;

        @BindView(R.id.iv_img)
        SimpleDraweeView mIvImg;

        public OptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
