/*
 * Connects OnlinePayActivity to its layout. The price label and check icons are assigned directly.
 * The two payment rows and the confirm button are assigned to fields and also given click
 * listeners that call selectPay and submit. unbind clears all of this once, and a second call
 * throws.
 */
package com.spark.peak.onlinepay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class OnlinePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlinePayActivity activity;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View alipayView;
  private View wechatPayView;
  private View submitView;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity activity) {
    // Without an explicit root, the lookup searches the activity's whole window decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(final OnlinePayActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // RelativeLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'selectPay'");
    activity.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'mRlWechatPay' and method 'selectPay'");
    activity.mRlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'mRlWechatPay'", RelativeLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'submit'");
    activity.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.submit(v);
      }
    });
    activity.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    activity.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlinePayActivity activity = this.activity;
    // Guards against unbinding twice, since the fields below are null after the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvPrice = null;
    activity.mRlAlipay = null;
    activity.mRlWechatPay = null;
    activity.mTvOk = null;
    activity.mIvAlipay = null;
    activity.mIvWechat = null;

    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Base bindings are released after this screen's own fields.
    super.unbind();
  }
}
