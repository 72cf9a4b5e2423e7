/*
 * Binds PersonalTailorActivity's annotated fields and click handlers to views found under a root
 * view, and unbinds them later. The constructor looks up each view by id, casts it into the
 * activity's package-visible field, and attaches a debouncing listener that calls the matching
 * activity method. The views that carry listeners are kept in fields so unbind can detach them.
 * unbind clears the activity's fields and listeners and may run only once. The views must already
 * be in the hierarchy, because each required lookup fails when its id is missing.
 */
package com.spark.peak.personaltailor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class PersonalTailorActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private PersonalTailorActivity target;
    /**
     * Views holding click listeners, kept so unbind can remove the listeners from the same
     * instances.
     */
    private View viewSubmit;
    private View viewContinueDo;
    private View viewContinueInput;
    private View viewHelpLayout;
    private View viewTitleBarRight;

    @UiThread
    public PersonalTailorActivity_ViewBinding(PersonalTailorActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalTailorActivity_ViewBinding(final PersonalTailorActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description string names the field and method bound to this id and is used in the
        // error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'report'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.viewSubmit = view;
        // The debouncing listener ignores a click that arrives while another debounced click is
        // still pending, so a quick double tap starts the report screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.report();
            }
        });
        target.mTvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'mTvOnlineCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_continue_do, "field 'mTvContinueDo' and method 'continueDo'");
        target.mTvContinueDo = Utils.castView(view, R.id.tv_continue_do, "field 'mTvContinueDo'", TextView.class);
        this.viewContinueDo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueDo();
            }
        });
        target.mTvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'mTvInputCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_continue_input, "field 'mTvContinueInput' and method 'continueInput'");
        target.mTvContinueInput = Utils.castView(view, R.id.tv_continue_input, "field 'mTvContinueInput'", TextView.class);
        this.viewContinueInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'hideHelp'");
        target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", FrameLayout.class);
        this.viewHelpLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideHelp();
            }
        });
        // Only a click handler is bound to this id and no field on the activity is set, so unbind
        // clears its listener but no field.
        view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'help'");
        this.viewTitleBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalTailorActivity target = this.target;
        // A second unbind call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmit = null;
        target.mTvOnlineCount = null;
        target.mTvContinueDo = null;
        target.mTvInputCount = null;
        target.mTvContinueInput = null;
        target.mLlHelp = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewContinueDo.setOnClickListener(null);
        viewContinueDo = null;
        viewContinueInput.setOnClickListener(null);
        viewContinueInput = null;
        viewHelpLayout.setOnClickListener(null);
        viewHelpLayout = null;
        viewTitleBarRight.setOnClickListener(null);
        viewTitleBarRight = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
