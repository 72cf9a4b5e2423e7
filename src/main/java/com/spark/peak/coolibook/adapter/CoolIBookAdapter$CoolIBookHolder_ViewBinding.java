/*
 * Connects each view field of a CoolIBookHolder to its view in an inflated item layout, and later
 * disconnects them. The constructor looks up every id under source and assigns the result directly
 * into the holder's package-private fields. unbind sets the same fields back to null and drops the
 * holder reference, so it can run only once per binding. The lookups here must match the @BindView
 * fields in CoolIBookHolder one for one, since each lookup writes one of those fields by name.
 */
package com.spark.peak.coolibook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.widget.MyExpandableListView;

public class CoolIBookAdapter$CoolIBookHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null means the bindings were already cleared, and
   * unbind checks for that.
   */
  private CoolIBookAdapter.CoolIBookHolder target;

  /**
   * Must run on the main thread. Every lookup is required: if an id is absent under source,
   * ButterKnife throws IllegalStateException and the quoted description names the field in the
   * message. The item layout must therefore contain all twenty-nine ids.
   */
  @UiThread
  public CoolIBookAdapter$CoolIBookHolder_ViewBinding(CoolIBookAdapter.CoolIBookHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, and throws
    // IllegalStateException if the view has another type. For example, iv_book_img must be a
    // SimpleDraweeView, not a plain ImageView.
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
    target.mLlResourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'mLlResourceContainer'", LinearLayout.class);
    target.mTvPersonalTailor = Utils.findRequiredViewAsType(source, R.id.tv_personal_tailor, "field 'mTvPersonalTailor'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // These five fields are typed as plain View, so they are looked up without a cast. The
    // holder's constructor later puts four of them (all but llShow) into tabViews.
    target.bookResource = Utils.findRequiredView(source, R.id.book_resource, "field 'bookResource'");
    target.patchTest = Utils.findRequiredView(source, R.id.patch_test, "field 'patchTest'");
    target.errorInput = Utils.findRequiredView(source, R.id.error_input, "field 'errorInput'");
    target.patchService = Utils.findRequiredView(source, R.id.patch_service, "field 'patchService'");
    target.llShow = Utils.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.mTvResTotal = Utils.findRequiredViewAsType(source, R.id.tv_res_total, "field 'mTvResTotal'", TextView.class);
    target.downloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'downloadAll'", TextView.class);
    target.mIvBeforeStudy = Utils.findRequiredViewAsType(source, R.id.iv_before_study, "field 'mIvBeforeStudy'", ImageView.class);
    target.mIvMiddleStudy = Utils.findRequiredViewAsType(source, R.id.iv_middle_study, "field 'mIvMiddleStudy'", ImageView.class);
    target.mIvAfterStudy = Utils.findRequiredViewAsType(source, R.id.iv_after_study, "field 'mIvAfterStudy'", ImageView.class);
    target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RelativeLayout.class);
    target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
    target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    // Both expandable lists are cast to the custom MyExpandableListView, so the layout must
    // declare that class for these two ids.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", MyExpandableListView.class);
    target.mExpandableErrorInput = Utils.findRequiredViewAsType(source, R.id.expandable_error_input, "field 'mExpandableErrorInput'", MyExpandableListView.class);
    target.mIvNoPatchtest = Utils.findRequiredViewAsType(source, R.id.iv_no_patchtest, "field 'mIvNoPatchtest'", ImageView.class);
    target.mIvNoErrorInput = Utils.findRequiredViewAsType(source, R.id.iv_no_error_input, "field 'mIvNoErrorInput'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super. A second call throws IllegalStateException
   * instead of doing nothing.
   */
  @Override
  @CallSuper public void unbind() {
    CoolIBookAdapter.CoolIBookHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the guard above stops any later call. After
    // this, the holder's view fields are null, and binding data into this holder would throw
    // NullPointerException.
    this.target = null;

    target.mIvRight = null;
    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
    target.mLlResourceContainer = null;
    target.mTvPersonalTailor = null;
    target.mRadioGroup = null;
    target.bookResource = null;
    target.patchTest = null;
    target.errorInput = null;
    target.patchService = null;
    target.llShow = null;
    target.ivShow = null;
    target.mTvResTotal = null;
    target.downloadAll = null;
    target.mIvBeforeStudy = null;
    target.mIvMiddleStudy = null;
    target.mIvAfterStudy = null;
    target.mRlAsk = null;
    target.mRlQq = null;
    target.mRlCall = null;
    target.mRlWechat = null;
    target.mTvQq = null;
    target.mTvCall = null;
    target.mTvWechat = null;
    target.mExpandableListView = null;
    target.mExpandableErrorInput = null;
    target.mIvNoPatchtest = null;
    target.mIvNoErrorInput = null;
  }
}
