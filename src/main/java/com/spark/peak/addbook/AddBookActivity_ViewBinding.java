/*
 * Wires the add-book layout to its activity. The constructor looks up each required view by id,
 * writes it into the activity's fields, and attaches debounced click listeners that call ok() and
 * goToScan(). The one-argument constructor searches from the window's decor view, so the layout
 * must already be set. unbind reverses all of this.
 */
package com.spark.peak.addbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AddBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBookActivity target;

  private View okView;
  private View scanView;

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookActivity_ViewBinding(final AddBookActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    // tv_ok is both a field and a click target, so it is found once and then cast, while tv_scan
    // only gets a listener.
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    target.mActivityAddBook = Utils.findRequiredViewAsType(source, R.id.activity_add_book, "field 'mActivityAddBook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'goToScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToScan();
      }
    });
  }

  @Override
  public void unbind() {
    AddBookActivity target = this.target;
    // The first unbind sets target to null, so any second call throws; bindings must be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mEtCheckCode = null;
    target.mTvOk = null;
    target.mIvPassword = null;
    target.mActivityAddBook = null;

    okView.setOnClickListener(null);
    okView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    super.unbind();
  }
}
