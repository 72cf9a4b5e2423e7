/*
 * Binds the views of the fragment's layout into its fields and wires three clickable views to its
 * methods, then undoes all of it on unbind. The constructor runs the base binding first, then
 * looks up each required view by id and casts it to the field's type. Both add-book views call
 * addBook, and the title bar image calls scan. unbind may run only once: it clears the fields and
 * detaches the listeners, and only then lets the base class clear its own bindings.
 */
package com.spark.peak.coolibookbackup;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.MyViewPager;

public class CoolIBookFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment. The first unbind sets it to null, which is how a
   * second call is detected.
   */
  private CoolIBookFragment target;

  /**
   * These three views keep their click listeners, so unbind needs them to detach the listeners.
   * The title bar image has no field on the fragment and is held only here.
   */
  private View tvAddBookView;
  private View ivAddBookView;
  private View titleBarRightImgView;

  @UiThread
  public CoolIBookFragment_ViewBinding(final CoolIBookFragment target, View source) {
    // The base bindings come first, so the fragment's inherited fields are set before its own
    // fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'mDotContainer'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'mTvAddBook' and method 'addBook'");
    target.mTvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
    tvAddBookView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap calls addBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    // The image and the text both trigger the same addBook method, so tapping either one adds a
    // book.
    view = Utils.findRequiredView(source, R.id.iv_add_book, "field 'mIvAddBook' and method 'addBook'");
    target.mIvAddBook = Utils.castView(view, R.id.iv_add_book, "field 'mIvAddBook'", ImageView.class);
    ivAddBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBookViewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'mBookViewPager'", MyViewPager.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRbResource = Utils.findRequiredViewAsType(source, R.id.rb_resource, "field 'mRbResource'", RadioButton.class);
    target.mRbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mRbTest'", RadioButton.class);
    target.mRbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'mRbError'", RadioButton.class);
    target.mRbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mRbService'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLlResourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'mLlResourceContainer'", LinearLayout.class);
    target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
    target.mTvPersonalTailor = Utils.findRequiredViewAsType(source, R.id.tv_personal_tailor, "field 'mTvPersonalTailor'", TextView.class);
    // Only the click is bound here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'scan'");
    titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    CoolIBookFragment target = this.target;
    // A second unbind fails at once instead of clearing a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotContainer = null;
    target.mTvAddBook = null;
    target.mIvAddBook = null;
    target.mLlEmpty = null;
    target.mRecyclerView = null;
    target.mBookViewPager = null;
    target.mNestedScrollView = null;
    target.mRbResource = null;
    target.mRbTest = null;
    target.mRbError = null;
    target.mRbService = null;
    target.mRadioGroup = null;
    target.mLlResourceContainer = null;
    target.mIvBookImg = null;
    target.mTvBookName = null;
    target.mTvBookDesc = null;
    target.mTvPersonalTailor = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so these views
    // no longer keep it reachable.
    tvAddBookView.setOnClickListener(null);
    tvAddBookView = null;
    ivAddBookView.setOnClickListener(null);
    ivAddBookView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;

    // The base unbind runs last, after this class has cleared its own part.
    super.unbind();
  }
}
