/*
 * Binds each product of one order to a row with its name and price. The price is in hundredths, so
 * 500 shows as ￥5.0.
 */
package com.spark.peak.myorder;

import com.spark.peak.R;
import com.spark.peak.base.BaseRecyclerAdapter;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.OrderDetail;

/** The products of one order: name and price. */
public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderDetail.ProductsBean> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_product);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderDetail.ProductsBean item) {
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_price, "￥" + item.getPrice() / 100.0d);
    }
}
