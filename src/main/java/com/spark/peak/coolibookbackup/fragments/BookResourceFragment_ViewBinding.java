/*
 * Wires the views of a BookResourceFragment layout into the fragment's fields and later clears
 * them. The constructor looks up each required view by id, casts it and assigns it, then attaches
 * a click handler to the download-all text that forwards to target.downLoad. unbind reverses this
 * once: it nulls the fields, removes that handler and then delegates to the base binding.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.MyExpandableListView;

public class BookResourceFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BookResourceFragment target;

    /**
     * Kept separately because unbind nulls target.mTvDownloadAll, yet the listener still has to be
     * removed from this view.
     */
    private View downloadAllView;

    @UiThread
    public BookResourceFragment_ViewBinding(final BookResourceFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTvResTotal = Utils.findRequiredViewAsType(source, R.id.tv_res_total, "field 'mTvResTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download_all, "field 'mTvDownloadAll' and method 'downLoad'");
        target.mTvDownloadAll = Utils.castView(view, R.id.tv_download_all, "field 'mTvDownloadAll'", TextView.class);
        downloadAllView = view;
        // The debouncing listener drops rapid repeat taps before doClick forwards them to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downLoad(v);
            }
        });
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", MyExpandableListView.class);
        target.mBookResource = Utils.findRequiredViewAsType(source, R.id.book_resource, "field 'mBookResource'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BookResourceFragment target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvResTotal = null;
        target.mTvDownloadAll = null;
        target.mExpandableListView = null;
        target.mBookResource = null;

        downloadAllView.setOnClickListener(null);
        downloadAllView = null;

        super.unbind();
    }
}
