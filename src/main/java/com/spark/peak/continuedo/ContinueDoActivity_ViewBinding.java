/*
 * Connects the ContinueDoActivity layout to the activity's fields and routes clicks on the three
 * study icons to onTestClick. unbind nulls those fields and detaches the listeners. The
 * constructor must run before unbind, which may run only once.
 */
package com.spark.peak.continuedo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ContinueDoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContinueDoActivity target;

  /**
   * Kept so unbind can detach the icon listeners after the activity's fields are nulled.
   */
  private View beforeStudyView;
  private View middleStudyView;
  private View afterStudyView;

  @UiThread
  public ContinueDoActivity_ViewBinding(ContinueDoActivity target) {
    // Lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueDoActivity_ViewBinding(final ContinueDoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
    target.mRbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mRbTest'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", LinearLayout.class);
    // The same view serves both the field and the listener; castView checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_before_study, "field 'mIvBeforeStudy' and method 'onTestClick'");
    target.mIvBeforeStudy = Utils.castView(view, R.id.iv_before_study, "field 'mIvBeforeStudy'", ImageView.class);
    beforeStudyView = view;
    // All three icons share onTestClick, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_middle_study, "field 'mIvMiddleStudy' and method 'onTestClick'");
    target.mIvMiddleStudy = Utils.castView(view, R.id.iv_middle_study, "field 'mIvMiddleStudy'", ImageView.class);
    middleStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_study, "field 'mIvAfterStudy' and method 'onTestClick'");
    target.mIvAfterStudy = Utils.castView(view, R.id.iv_after_study, "field 'mIvAfterStudy'", ImageView.class);
    afterStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick(p0);
      }
    });
    // Bound last with no listener, so unbind only nulls its field.
    target.mLlResourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'mLlResourceContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContinueDoActivity target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
    target.mRbTest = null;
    target.mRadioGroup = null;
    target.mIvBeforeStudy = null;
    target.mIvMiddleStudy = null;
    target.mIvAfterStudy = null;
    target.mLlResourceContainer = null;

    // Detaching each listener releases the target captured by its anonymous class.
    beforeStudyView.setOnClickListener(null);
    beforeStudyView = null;
    middleStudyView.setOnClickListener(null);
    middleStudyView = null;
    afterStudyView.setOnClickListener(null);
    afterStudyView = null;

    // Base fields are released after this class's own.
    super.unbind();
  }
}
