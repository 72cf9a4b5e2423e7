/*
 * Shows a list of saved addresses in a RecyclerView and turns taps on a row into operation URIs
 * for a listener. onCreateViewHolder inflates a row and its holder binds the text views.
 * onBindViewHolder fills them from the AddressBean at that position and wires four click targets,
 * and each click handler builds a URI that names the operation and the position. Nothing is
 * reported until setOperationListener has been called.
 */
package com.spark.peak.address.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list as passed in, read directly for both the item count and binding; the
     * adapter never adds or removes items itself.
     */
    private final List<AddressBean> addresses;

    private final LayoutInflater inflater;

    /**
     * Stays null until setOperationListener is called, and until then every click handler does
     * nothing.
     */
    private AddressOperationListener operationListener;

    public void setOperationListener(AddressOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public AddressAdapter(Context context, List<AddressBean> addressBeans) {
        this.addresses = addressBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(inflater.inflate(R.layout.item_address,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        AddressBean bean = addresses.get(position);
        addressHolder.mTvName.setText(bean.contactName);
        addressHolder.mTvPhone.setText(bean.contactMobile);

        // The four parts are joined with no separator between them.
        addressHolder.mTvAddress.setText(bean.province + bean.city + bean.district + bean.details);
        // The default flag only picks the left icon of the default label; the label's text is left
        // as laid out.
        if (bean.isDefault) {
            addressHolder.mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tailor_checked, 0, 0, 0);
        } else {
            addressHolder.mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tailor_uncheck, 0, 0, 0);
        }
        // Tapping anywhere on the row selects the address, while the default, edit and delete
        // labels have their own listeners. Each listener reports the position this holder was
        // bound at.
        addressHolder.itemView.setOnClickListener(v -> onSelectClick(position, v));

        addressHolder.mTvDefault.setOnClickListener(v -> onDefaultClick(position, v));
        addressHolder.mTvEdit.setOnClickListener(v -> onEditClick(position, v));

        addressHolder.mTvDelete.setOnClickListener(v -> onDeleteClick(position, v));
    }

    /**
     * Builds the operation as a query with op and position, so position 3 gives
     * op=select&position=3. The other three handlers differ only in the op value.
     */
    final void onSelectClick(int position, View view) {
        if (operationListener != null) {
            operationListener.onOperation(Uri.parse("content://com.spark.peak/address?"
                    + "op=select&"
                    + "position=" + position));
        }
    }

    final void onDefaultClick(int position, View view) {
        if (operationListener != null) {
            operationListener.onOperation(Uri.parse("content://com.spark.peak/address?"
                    + "op=default&"
                    + "position=" + position));
        }
    }

    final void onEditClick(int position, View view) {
        if (operationListener != null) {
            operationListener.onOperation(Uri.parse("content://com.spark.peak/address?"
                    + "op=edit&"
                    + "position=" + position));
        }
    }

    private void onDeleteClick(int position, View view) {
        if (operationListener != null) {
            operationListener.onOperation(Uri.parse("content://com.spark.peak/address?"
                    + "op=delete&"
                    + "position=" + position));
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Holds the six text views of one row; ButterKnife fills the annotated fields when the holder
     * is built.
     */
    class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView        mTvName;
        @BindView(R.id.tv_phone)
        TextView        mTvPhone;
        @BindView(R.id.tv_address)
        TextView        mTvAddress;
        @BindView(R.id.tv_default)
        TextView        mTvDefault;
        @BindView(R.id.tv_edit)
        TextView        mTvEdit;
        @BindView(R.id.tv_delete)
        TextView        mTvDelete;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Receives the operation on an address item as a content URI carrying "op" and "position"
    public interface AddressOperationListener {
        void onOperation(Uri uri);
    }

}
