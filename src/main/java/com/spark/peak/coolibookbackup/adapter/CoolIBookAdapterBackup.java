/*
 * Shows a list of books in a RecyclerView, each row with a cover, a name and a description. Row
 * taps are reported by position to one optional listener. Rows are inflated into holders whose
 * views are bound by id. Binding fills them from the BookBean at that position and, after the
 * first layout, shortens a long description.
 */
package com.spark.peak.coolibookbackup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.bean.BookBean;

import java.util.List;

public class CoolIBookAdapterBackup extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding follow any change the caller
     * makes to the list. The caller must notify the adapter after such changes.
     */
    private final List<BookBean> bookList;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public CoolIBookAdapterBackup(Context context, List<BookBean> bookList) {
        this.context = context;
        this.bookList = bookList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    //设置item的布局
    public CoolIBookHolder createItemHolder(ViewGroup parent, int viewType) {
        //创建布局并应用
        View view = LayoutInflater.from(context).inflate(R.layout.item_cool_ibook_backup, parent, false);
        return new CoolIBookHolder(view);
    }

    //绑定视图
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only factory that makes holders here.
        bindItemHolder((CoolIBookHolder) holder, position);
    }

    //绑定数据
    public void bindItemHolder(final CoolIBookHolder holder, final int position) {
        //找到当前条目对应的BookBean
        final BookBean book = bookList.get(position);
        //设置标题
        holder.mTvBookName.setText(book.bookName);
        //设置描述
        if (!TextUtils.isEmpty(book.bookDesc)) {
            holder.mTvBookDesc.setText(book.bookDesc);
        } else {
            holder.mTvBookDesc.setText("");
        }
        //描述过长时截断到约一行半的字数并追加省略号
        holder.mTvBookDesc.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the setText below, which causes
                        // another layout, does not run this code again. Each bind adds a fresh
                        // one-shot listener.
                        holder.mTvBookDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (holder.mTvBookDesc.getLineCount() > 1) {
                            // getLineEnd returns character offsets, not pixels. Example: the first
                            // line ends at offset 20 and the second at 40, and the description has
                            // 50 characters (more than 40). It is cut to its first 30 characters
                            // plus an ellipsis.
                            int oneLineWidth = holder.mTvBookDesc.getLayout().getLineEnd(0);
                            int twoLineWidth = holder.mTvBookDesc.getLayout().getLineEnd(1);
                            if (twoLineWidth > oneLineWidth / 2 && book.bookDesc.length() > oneLineWidth * 2) {
                                String bookDesc = book.bookDesc.subSequence(0, oneLineWidth + oneLineWidth / 2) + "...";
                                holder.mTvBookDesc.setText(bookDesc);
                            }
                        }
                    }
                }
        );
        String coverUrl = book.coverUrl;
        holder.mIvBookImg.setImageURI("http://img.example/" + coverUrl);
        //添加点击事件
        holder.itemView.setOnClickListener((View v) -> notifyItemClicked(position, v));
    }

    /**
     * Reports the position the row had when it was bound. Nothing happens when no listener is set.
     */
    private void notifyItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class CoolIBookHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_img)
        SimpleDraweeView mIvBookImg;
        @BindView(R.id.tv_book_name)
        TextView mTvBookName;
        @BindView(R.id.tv_book_desc)
        TextView mTvBookDesc;

        public CoolIBookHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields from itemView during construction, so
            // they are ready before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
