/*
 * RecyclerView adapter that owns its own list of orders. Callers fill it by appending and empty it
 * with clear, and each of these triggers a full notifyDataSetChanged. Each bound row shows the
 * order number, status label, product names, price and creation date. A click on a row opens
 * OrderDetailActivity for that order's id.
 */
package com.spark.peak.myorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.OrderDetail;

import java.util.ArrayList;
import java.util.List;

/** The user's orders, one row each (number, status, products, price, time); a tap opens its detail. */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    /**
     * Indexed by the order's status code, 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    private static final String[] STATUS = {"待支付", "已支付", "已发货", "已关闭", "已取消"};
    private final Context context;
    private final List<OrderDetail> orders = new ArrayList<>();

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without removing old rows, so each loaded page adds to the ones before it; call
     * clear first to reload.
     */
    public void addData(List<OrderDetail> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderDetail order = orders.get(position);
        holder.orderNo.setText("订单号：" + order.getId());
        holder.status.setText(STATUS[order.getStatus()]);
        holder.name.setText(order.getProductNames());
        // The price is held in hundredths: an orderPrice of 1990 divides to 19.9 and shows as
        // ￥19.9, because the double keeps no trailing zero.
        holder.price.setText("￥" + order.getOrderPrice() / 100.0d);
        holder.time.setText(order.getCreateDate());
        holder.itemView.setOnClickListener(v -> context.startActivity(OrderDetailActivity.newIntent(context, order.getId())));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView orderNo, status, name, price, time;

        Holder(View itemView) {
            super(itemView);
            orderNo = itemView.findViewById(R.id.tv_order_no);
            status = itemView.findViewById(R.id.tv_status);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
