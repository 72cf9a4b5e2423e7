/*
 * Finds the fragment's resource total label, download-all label and expandable list in the
 * inflated view and assigns them to its fields, after the base binding has handled the inherited
 * fields. unbind nulls these three fields before delegating to the base unbind. A second call
 * throws IllegalStateException.
 */
package com.spark.peak.bookresource;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.MyExpandableListView;

public class BookResourceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookResourceFragment target;

  @UiThread
  public BookResourceFragment_ViewBinding(BookResourceFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.mTvResTotal = Utils.findRequiredViewAsType(source, R.id.tv_res_total, "field 'mTvResTotal'", TextView.class);
    target.mTvDownloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'mTvDownloadAll'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", MyExpandableListView.class);
  }

  @Override
  public void unbind() {
    BookResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.mTvResTotal = null;
    target.mTvDownloadAll = null;
    target.mExpandableListView = null;

    super.unbind();
  }
}
