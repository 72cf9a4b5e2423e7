/*
 * Wires the backup book fragment's views from its root view. It assigns every bound field and
 * attaches debounced click listeners that call addBook from either add-book view and scan from the
 * title bar's right image. The three clickable views are also kept in private fields, because
 * unbind must detach their listeners after the fragment's fields are nulled. The base binding is
 * set up first and released last, and unbind may run only once.
 */
package com.spark.peak.coolibook;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.MyExpandableListView;

public class CoolIBookFragmentBackup_ViewBinding extends BaseFragment_ViewBinding {
  private CoolIBookFragmentBackup target;

  /**
   * Kept only so unbind can remove the listeners; the fragment holds its own references to the two
   * add-book views but nothing for the scan image.
   */
  private View tvAddBookView;
  private View ivAddBookView;

  private View scanView;

  @UiThread
  public CoolIBookFragmentBackup_ViewBinding(final CoolIBookFragmentBackup target, View source) {
    super(target, source);

    this.target = target;

    // The order of lookups has no effect beyond deciding which missing id is reported first.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Shared holder for each view that needs both a field and a listener: the lookup is done once,
    // then cast for the field and reused for the listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'mTvAddBook' and method 'addBook'");
    target.mTvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
    tvAddBookView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap calls addBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    // The image and the text both trigger addBook, so a tap on either behaves the same.
    view = Utils.findRequiredView(source, R.id.iv_add_book, "field 'mIvAddBook' and method 'addBook'");
    target.mIvAddBook = Utils.castView(view, R.id.iv_add_book, "field 'mIvAddBook'", ImageView.class);
    ivAddBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    // The remaining fields are plain lookups with no listener; each throws if its id is absent, so
    // this layout must contain every one of them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'mDotContainer'", LinearLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLlListBook = Utils.findRequiredViewAsType(source, R.id.ll_list_book, "field 'mLlListBook'", LinearLayout.class);
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
    target.mTvPersonalTailor = Utils.findRequiredViewAsType(source, R.id.tv_personal_tailor, "field 'mTvPersonalTailor'", TextView.class);
    // Four radio buttons and their group are bound as fields; no checked-change listener is
    // attached here.
    target.mRbResource = Utils.findRequiredViewAsType(source, R.id.rb_resource, "field 'mRbResource'", RadioButton.class);
    target.mRbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mRbTest'", RadioButton.class);
    target.mRbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'mRbError'", RadioButton.class);
    target.mRbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mRbService'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvResTotal = Utils.findRequiredViewAsType(source, R.id.tv_res_total, "field 'mTvResTotal'", TextView.class);
    target.mTvDownloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'mTvDownloadAll'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", MyExpandableListView.class);
    target.mBookResource = Utils.findRequiredViewAsType(source, R.id.book_resource, "field 'mBookResource'", LinearLayout.class);
    target.mIvBeforeStudy = Utils.findRequiredViewAsType(source, R.id.iv_before_study, "field 'mIvBeforeStudy'", ImageView.class);
    target.mIvMiddleStudy = Utils.findRequiredViewAsType(source, R.id.iv_middle_study, "field 'mIvMiddleStudy'", ImageView.class);
    target.mIvAfterStudy = Utils.findRequiredViewAsType(source, R.id.iv_after_study, "field 'mIvAfterStudy'", ImageView.class);
    target.mPatchTest = Utils.findRequiredViewAsType(source, R.id.patch_test, "field 'mPatchTest'", FrameLayout.class);
    target.mIvNoPatchtest = Utils.findRequiredViewAsType(source, R.id.iv_no_patchtest, "field 'mIvNoPatchtest'", ImageView.class);
    target.mExpandableErrorInput = Utils.findRequiredViewAsType(source, R.id.expandable_error_input, "field 'mExpandableErrorInput'", MyExpandableListView.class);
    target.mErrorInput = Utils.findRequiredViewAsType(source, R.id.error_input, "field 'mErrorInput'", LinearLayout.class);
    target.mIvNoErrorInput = Utils.findRequiredViewAsType(source, R.id.iv_no_error_input, "field 'mIvNoErrorInput'", ImageView.class);
    // The contact rows, with a label, a value and a container for each channel, are bound as
    // display fields only.
    target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RelativeLayout.class);
    target.mTvQqLabel = Utils.findRequiredViewAsType(source, R.id.tv_qq_label, "field 'mTvQqLabel'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
    target.mTvCallLabel = Utils.findRequiredViewAsType(source, R.id.tv_call_label, "field 'mTvCallLabel'", TextView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
    target.mTvWechatLabel = Utils.findRequiredViewAsType(source, R.id.tv_wechat_label, "field 'mTvWechatLabel'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    target.mPatchService = Utils.findRequiredViewAsType(source, R.id.patch_service, "field 'mPatchService'", LinearLayout.class);
    target.mLlResourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'mLlResourceContainer'", LinearLayout.class);
    target.mLlSingleBook = Utils.findRequiredViewAsType(source, R.id.ll_single_book, "field 'mLlSingleBook'", LinearLayout.class);
    // Listener-only binding: the title bar's right image gets no field, only the scan handler, so
    // its view is kept in scanView for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before touching the fields makes a second unbind throw IllegalStateException
    // instead of running twice.
    CoolIBookFragmentBackup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no reference
    // to these views after unbind.
    target.mViewPager = null;
    target.mTvAddBook = null;
    target.mIvAddBook = null;
    target.mRecyclerView = null;
    target.mDotContainer = null;
    target.mLlEmpty = null;
    target.mNestedScrollView = null;
    target.mLlListBook = null;
    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
    target.mTvPersonalTailor = null;
    target.mRbResource = null;
    target.mRbTest = null;
    target.mRbError = null;
    target.mRbService = null;
    target.mRadioGroup = null;
    target.mTvResTotal = null;
    target.mTvDownloadAll = null;
    target.mExpandableListView = null;
    target.mBookResource = null;
    target.mIvBeforeStudy = null;
    target.mIvMiddleStudy = null;
    target.mIvAfterStudy = null;
    target.mPatchTest = null;
    target.mIvNoPatchtest = null;
    target.mExpandableErrorInput = null;
    target.mErrorInput = null;
    target.mIvNoErrorInput = null;
    target.mRlAsk = null;
    target.mTvQqLabel = null;
    target.mTvQq = null;
    target.mRlQq = null;
    target.mTvCallLabel = null;
    target.mTvCall = null;
    target.mRlCall = null;
    target.mTvWechatLabel = null;
    target.mTvWechat = null;
    target.mRlWechat = null;
    target.mPatchService = null;
    target.mLlResourceContainer = null;
    target.mLlSingleBook = null;

    // Each anonymous listener captures the fragment, so it is removed before the view reference is
    // dropped and the views no longer reach the fragment through it.
    tvAddBookView.setOnClickListener(null);
    tvAddBookView = null;
    ivAddBookView.setOnClickListener(null);
    ivAddBookView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    // Base bindings are released only after this class's own, the reverse of construction.
    super.unbind();
  }
}
