/*
 * Binds the book fragment's pager, list, dot container, empty-state and scroll views from its root
 * view, and attaches debounced click listeners. Both add-book views call addBook, and the title
 * bar's right image calls scan. The three clickable views are kept in private fields so unbind can
 * detach their listeners. unbind runs once, clearing fields, then listeners, then the base
 * binding.
 */
package com.spark.peak.coolibook;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class CoolIBookFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoolIBookFragment target;

  /**
   * Held only for unbind; the scan image has no field on the fragment, so scanView is the sole
   * reference to it here.
   */
  private View tvAddBookView;
  private View ivAddBookView;

  private View scanView;

  @UiThread
  public CoolIBookFragment_ViewBinding(final CoolIBookFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup serves both the mTvAddBook field and its click listener; the cast fails if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'mTvAddBook' and method 'addBook'");
    target.mTvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
    tvAddBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_book, "field 'mIvAddBook' and method 'addBook'");
    target.mIvAddBook = Utils.castView(view, R.id.iv_add_book, "field 'mIvAddBook'", ImageView.class);
    ivAddBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'mDotContainer'", LinearLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The title bar image is looked up in the same source view as the fragment's own views, so
    // that root must include the title bar.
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
    CoolIBookFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvAddBook = null;
    target.mIvAddBook = null;
    target.mRecyclerView = null;
    target.mDotContainer = null;
    target.mLlEmpty = null;
    target.mNestedScrollView = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    tvAddBookView.setOnClickListener(null);
    tvAddBookView = null;
    ivAddBookView.setOnClickListener(null);
    ivAddBookView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    super.unbind();
  }
}
