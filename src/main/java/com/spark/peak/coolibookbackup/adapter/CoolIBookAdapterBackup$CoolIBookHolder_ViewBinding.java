/*
 * Looks up the cover image, name and description views inside an item view and stores them in the
 * holder's fields. unbind clears them and may run only once; a second call throws.
 */
package com.spark.peak.coolibookbackup.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;

public class CoolIBookAdapterBackup$CoolIBookHolder_ViewBinding implements Unbinder {
  private CoolIBookAdapterBackup.CoolIBookHolder target;

  @UiThread
  public CoolIBookAdapterBackup$CoolIBookHolder_ViewBinding(
      CoolIBookAdapterBackup.CoolIBookHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. A layout without these
    // three views therefore fails when the holder is created.
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolIBookAdapterBackup.CoolIBookHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
  }
}
