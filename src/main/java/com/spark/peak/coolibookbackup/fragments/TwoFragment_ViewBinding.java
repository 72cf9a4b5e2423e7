/*
 * Binds the content frame, the empty image and the three study entry images of a TwoFragment, and
 * routes taps on all three entries to target.study, which tells them apart by view id. Each entry
 * view is found once, cast to ImageView for its field, kept in its own binding field and given a
 * debouncing click listener. unbind nulls the fragment's fields, removes the three listeners
 * through the kept views and then calls the base unbind. It may run only once.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class TwoFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TwoFragment target;

    /**
     * These three references are still needed during unbind, which nulls the fragment's fields
     * before clearing the listeners.
     */
    private View beforeStudyView;
    private View middleStudyView;
    private View afterStudyView;

    @UiThread
    public TwoFragment_ViewBinding(final TwoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mFlContent = Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mIvNoPpatchtest = Utils.findRequiredViewAsType(source, R.id.iv_no_patchtest, "field 'mIvNoPpatchtest'", ImageView.class);
        // The description names both the field and the method, so a missing view reports
        // everything that would have been bound to it.
        view = Utils.findRequiredView(source, R.id.iv_before_study, "field 'mIvBeforeStudy' and method 'study'");
        target.mIvBeforeStudy = Utils.castView(view, R.id.iv_before_study, "field 'mIvBeforeStudy'", ImageView.class);
        beforeStudyView = view;
        // Debouncing suppresses rapid repeat taps, so a quick double tap does not request the
        // tests twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.study(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_middle_study, "field 'mIvMiddleStudy' and method 'study'");
        target.mIvMiddleStudy = Utils.castView(view, R.id.iv_middle_study, "field 'mIvMiddleStudy'", ImageView.class);
        middleStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.study(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_after_study, "field 'mIvAfterStudy' and method 'study'");
        target.mIvAfterStudy = Utils.castView(view, R.id.iv_after_study, "field 'mIvAfterStudy'", ImageView.class);
        afterStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.study(v);
            }
        });
    }

    @Override
    public void unbind() {
        TwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mFlContent = null;
        target.mIvNoPpatchtest = null;
        target.mIvBeforeStudy = null;
        target.mIvMiddleStudy = null;
        target.mIvAfterStudy = null;

        beforeStudyView.setOnClickListener(null);
        beforeStudyView = null;
        middleStudyView.setOnClickListener(null);
        middleStudyView = null;
        afterStudyView.setOnClickListener(null);
        afterStudyView = null;

        super.unbind();
    }
}
