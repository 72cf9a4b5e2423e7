/*
 * Looks up the seven views of one resource row by id and stores them in the matching
 * ResourceHolder fields, then releases them on unbind. The constructor runs on the UI thread with
 * the inflated row as source. unbind can run only once: it clears the target first, so a second
 * call finds it null and throws.
 */
package com.spark.peak.bookresource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spark.peak.R;

/**
 * Field injection for {@link ResourceAdapter.ResourceHolder}
 */
public class ResourceAdapter$ResourceHolder_ViewBinding implements Unbinder {

    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private ResourceAdapter.ResourceHolder target;

    @UiThread
    public ResourceAdapter$ResourceHolder_ViewBinding(ResourceAdapter.ResourceHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field given in the quoted text, if the id is missing from
        // the row or the view is not of the given class, so a layout mismatch shows up at bind
        // time instead of as a later null.
        target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", LinearLayout.class);
        target.mTvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'mTvChildTitle'", TextView.class);
        target.mTvLastDonePosition = Utils.findRequiredViewAsType(source, R.id.tv_last_done_position, "field 'mTvLastDonePosition'", TextView.class);
        target.mTvDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.tv_download_percentage, "field 'mTvDownloadPercentage'", TextView.class);
        target.mIvDownloadIcon = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'mIvDownloadIcon'", ImageView.class);
        target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", LinearLayout.class);
        target.mFlChild = Utils.findRequiredViewAsType(source, R.id.fl_child, "field 'mFlChild'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceAdapter.ResourceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadProgress = null;
        target.mTvChildTitle = null;
        target.mTvLastDonePosition = null;
        target.mTvDownloadPercentage = null;
        target.mIvDownloadIcon = null;
        target.mDownload = null;
        target.mFlChild = null;
    }
}
