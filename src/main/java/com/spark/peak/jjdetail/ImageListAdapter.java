/*
 * Shows a list of picture names as item_jj_image views loaded from a fixed image host. On a tap it
 * asks a JingJiangView2 to open a preview. The adapter keeps the list it is given and reads it on
 * every bind and click.
 */
package com.spark.peak.jjdetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.jingjiang.JingJiangView2;

import java.util.List;

/** A question's (or answer's) pictures by name; a tap opens them large. */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {

    private final List<String> names;
    private final JingJiangView2 listener;

    public ImageListAdapter(List<String> names, JingJiangView2 listener) {
        this.names = names;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jj_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ((SimpleDraweeView) holder.itemView).setImageURI("http://images.example/" + names.get(position));
        holder.itemView.setOnClickListener(v -> {
            // A single picture opens the plain preview. Two or more open the list preview at the
            // tapped picture, with the position read from the holder at click time.
            if (names.size() == 1) {
                listener.openPreview(v, names.get(0));
            } else {
                listener.openPreviewList(v, names, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View view) {
            super(view);
        }
    }
}
