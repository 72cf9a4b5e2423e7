/*
 * Connects the confirm-purchase layout to a ConfirmPurchaseActivity. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also attaches debounced click
 * listeners that forward to addAddress, pay and submit. The four clickable views are also kept in
 * this object's own fields, because unbind needs them to remove the listeners after the activity's
 * references are cleared. The constructor must run before unbind, and unbind may run only once,
 * since the target field doubles as the bound flag.
 */
package com.spark.peak.confirmpurchase;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ConfirmPurchaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  private ConfirmPurchaseActivity target;

  /**
   * These four hold the views that received listeners, so unbind can still detach them after the
   * activity's fields are nulled.
   */
  private View rlAddAddressView;
  private View btnWechatPayView;
  private View btnAlipayView;
  private View tvOkView;

  @UiThread
  public ConfirmPurchaseActivity_ViewBinding(ConfirmPurchaseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPurchaseActivity_ViewBinding(final ConfirmPurchaseActivity target, View source) {
    // The base binding runs first, so its own fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'addAddress'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    rlAddAddressView = view;
    // The debouncing listener drops a click that follows another too closely, so one double tap
    // does not run addAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMiji = Utils.findRequiredViewAsType(source, R.id.tv_miji, "field 'mTvMiji'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "field 'mBtnWechatPay' and method 'pay'");
    target.mBtnWechatPay = Utils.castView(view, R.id.btn_wechat_pay, "field 'mBtnWechatPay'", RadioButton.class);
    btnWechatPayView = view;
    // Both payment buttons forward to the same pay method with the clicked view, so pay has to
    // tell the two buttons apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'mBtnAlipay' and method 'pay'");
    target.mBtnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'mBtnAlipay'", RadioButton.class);
    btnAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    target.mTvTotalPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_price_label, "field 'mTvTotalPriceLabel'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mActivityConfirmPurchase = Utils.findRequiredViewAsType(source, R.id.activity_confirm_purchase, "field 'mActivityConfirmPurchase'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // tvOkView keeps tv_confirm's view so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'submit'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPurchaseActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.mRlAddAddress = null;
    target.mIvImg = null;
    target.mTvPrice = null;
    target.mTvMiji = null;
    target.mRecyclerView = null;
    target.mBtnWechatPay = null;
    target.mBtnAlipay = null;
    target.mTvPlan = null;
    target.mTvTotalPriceLabel = null;
    target.mTvTotalPrice = null;
    target.mTvConfirm = null;
    target.mActivityConfirmPurchase = null;
    target.mTvAddress = null;

    // Removing each listener drops the anonymous class that captured target.
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
    btnWechatPayView.setOnClickListener(null);
    btnWechatPayView = null;
    btnAlipayView.setOnClickListener(null);
    btnAlipayView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
