/*
 * Connects the address layout to its activity. The recycler view and the new-address text are
 * looked up by id and written into the activity's fields, and a debounced click listener on the
 * text calls newAddress(). The one-argument constructor searches from the window's decor view.
 * unbind clears both fields and the listener, and it throws on a second call because the first
 * call nulls target.
 */
package com.spark.peak.address;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  private View newAddressView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // tv_new_address is found once and serves as both the bound field and the click source.
    View view = Utils.findRequiredView(source, R.id.tv_new_address, "field 'mTvNewAddress' and method 'newAddress'");
    target.mTvNewAddress = Utils.castView(view, R.id.tv_new_address, "field 'mTvNewAddress'", TextView.class);
    newAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNewAddress = null;

    newAddressView.setOnClickListener(null);
    newAddressView = null;

    super.unbind();
  }
}
