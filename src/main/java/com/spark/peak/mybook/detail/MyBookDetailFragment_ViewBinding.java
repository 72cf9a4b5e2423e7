/*
 * Binds MyBookDetailFragment's views and click handlers after the base fragment binding has bound
 * its own. Both add-book views call addBook, and the title bar image calls scan. Each goes through
 * a DebouncingOnClickListener that drops further clicks until the current one has been handled.
 * The views that carry listeners are kept in fields so unbind can detach those listeners before
 * clearing the fragment's fields and handing over to the base binding.
 */
package com.spark.peak.mybook.detail;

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

public class MyBookDetailFragment_ViewBinding extends BaseFragment_ViewBinding {

    private MyBookDetailFragment target;

    /**
     * These views are held only so unbind can remove their listeners; the scan view has no
     * fragment field of its own.
     */
    private View tvAddBookView;
    private View ivAddBookView;
    private View scanView;

    @UiThread
    public MyBookDetailFragment_ViewBinding(final MyBookDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The description names both the field and the method and appears in the exception if the
        // id is missing; castView then checks that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'mTvAddBook' and method 'addBook'");
        target.mTvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
        this.tvAddBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_book, "field 'mIvAddBook' and method 'addBook'");
        target.mIvAddBook = Utils.castView(view, R.id.iv_add_book, "field 'mIvAddBook'", ImageView.class);
        this.ivAddBookView = view;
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
        view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'scan'");
        this.scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
    }

    @Override
    public void unbind() {
        MyBookDetailFragment target = this.target;
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvAddBook = null;
        target.mIvAddBook = null;
        target.mRecyclerView = null;
        target.mDotContainer = null;
        target.mLlEmpty = null;
        target.mNestedScrollView = null;

        // Listeners are detached so these views no longer call into the fragment after unbind.
        this.tvAddBookView.setOnClickListener(null);
        this.tvAddBookView = null;
        this.ivAddBookView.setOnClickListener(null);
        this.ivAddBookView = null;
        this.scanView.setOnClickListener(null);
        this.scanView = null;

        // The base binding is cleared last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
