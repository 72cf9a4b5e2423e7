package com.spark.peak.mybook;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.base.BaseRecyclerAdapter;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.MyBookListBean;

/**
 * The grid of my books: cover and name; a tap opens the book.
 */
public class MyBookAdapter extends BaseRecyclerAdapter<MyBookListBean> {

    public MyBookAdapter(Context context) {
        super(R.layout.item_my_book);
    }

    @Override
    public void convert(BaseViewHolder holder, MyBookListBean item) {
        holder.setText(R.id.tv_book_name, item.getBookName());
        ((SimpleDraweeView) holder.itemView.findViewById(R.id.iv_book_img)).setImageURI("http://img.example/" + item.getCoverUrl());
        // By name: the detail screen is built with the books tab.
        holder.itemView.setOnClickListener(v -> mContext.startActivity(MyBookDetailActivity.newIntent(mContext, item.getId())));
    }
}
