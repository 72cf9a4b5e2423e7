/*
 * Binds the activity's view pager and sends clicks on the title bar's right text and right image
 * to toUpperOrLower and gotoAnswerCard through debouncing listeners. The one-argument constructor
 * binds against the window's decor view. unbind releases the pager field and both listeners, then
 * the base bindings.
 */
package com.spark.peak.patchtest;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class PatchTestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PatchTestActivity target;

    private View toUpperOrLowerView;
    private View gotoAnswerCardView;

    @UiThread
    public PatchTestActivity_ViewBinding(PatchTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatchTestActivity_ViewBinding(final PatchTestActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'toUpperOrLower'");
        toUpperOrLowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUpperOrLower();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'gotoAnswerCard'");
        gotoAnswerCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAnswerCard();
            }
        });
    }

    @Override
    public void unbind() {
        PatchTestActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        toUpperOrLowerView.setOnClickListener(null);
        toUpperOrLowerView = null;
        gotoAnswerCardView.setOnClickListener(null);
        gotoAnswerCardView = null;

        super.unbind();
    }
}
