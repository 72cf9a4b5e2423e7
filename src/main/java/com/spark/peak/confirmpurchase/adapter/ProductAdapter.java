/*
 * Shows the add-on products, each with a name, a price and a tick. Tapping a row flips its
 * membership in the chosen list, redraws that row and passes the row's position to the listener.
 */
package com.spark.peak.confirmpurchase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-ons: name and price per row, ticked when chosen; a tap toggles the row and tells the listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {

    private final List<ProductBean> products;
    /**
     * The chosen items. contains and remove match them by ProductBean's equals.
     */
    private final List<ProductBean> checked = new ArrayList<>();
    private final LayoutInflater inflater;
    private final OnProductClickListener listener;

    public ProductAdapter(Context context, List<ProductBean> products, OnProductClickListener listener) {
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductBean item = products.get(position);
        holder.name.setText(item.name);
        // The price is in cents; for example, 1990 shows as "￥19.9".
        holder.price.setText("￥" + item.price / 100f);
        holder.name.setCompoundDrawablesWithIntrinsicBounds(checked.contains(item)
                ? R.mipmap.icon_tailor_checked : R.mipmap.icon_tailor_uncheck, 0, 0, 0);
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the item was not chosen, so the item is added instead;
            // each tap toggles it.
            if (!checked.remove(item)) {
                checked.add(item);
            }
            // Rebinding the row redraws its tick icon.
            notifyItemChanged(position);
            // The listener gets only the position, so it has to keep its own record of what is
            // chosen.
            listener.toggleProduct(position);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnProductClickListener {
        void toggleProduct(int position);
    }
}
