/*
 * Assigns the activity's four bound views from a root view after the base binding runs, and clears
 * them on unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.spark.peak.continueinput;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.MyExpandableListView;

public class ContinueInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContinueInputActivity target;

  @UiThread
  public ContinueInputActivity_ViewBinding(ContinueInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueInputActivity_ViewBinding(ContinueInputActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
    target.mExpandableErrorInput = Utils.findRequiredViewAsType(source, R.id.expandable_error_input, "field 'mExpandableErrorInput'", MyExpandableListView.class);
  }

  @Override
  public void unbind() {
    ContinueInputActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws, and the base
    // bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
    target.mExpandableErrorInput = null;

    super.unbind();
  }
}
