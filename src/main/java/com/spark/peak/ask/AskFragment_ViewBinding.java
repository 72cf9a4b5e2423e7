/*
 * Binds AskFragment's views and clicks to a layout root. The constructor looks up each required
 * view, stores it in the fragment's fields and attaches debouncing listeners that forward clicks
 * to pleaseJj, screenOut and photographSearch. The clicked views are kept so unbind can detach
 * their listeners; unbind then nulls the fragment fields before the base binding clears its own.
 */
package com.spark.peak.ask;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class AskFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AskFragment fragment;
    private View pleaseJjView;
    private View screenOutView;
    private View photographSearchView;

    @UiThread
    public AskFragment_ViewBinding(AskFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // Reused for each clickable lookup; iv_please_jj is both a field and a click target, so it
        // is found once and then cast.
        View view;
        fragment.mRbWait = Utils.findRequiredViewAsType(source, R.id.rb_wait, "field 'mRbWait'", RadioButton.class);
        fragment.mRbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'mRbDone'", RadioButton.class);
        fragment.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        fragment.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_please_jj, "field 'ivPleaseJj' and method 'pleaseJj'");
        fragment.ivPleaseJj = Utils.castView(view, R.id.iv_please_jj, "field 'ivPleaseJj'", ImageView.class);
        pleaseJjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.pleaseJj();
            }
        });
        // The title-bar buttons are not fragment fields, so only their views are kept, for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.title_bar_left_txt, "method 'screenOut'");
        screenOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.screenOut(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'photographSearch'");
        photographSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.photographSearch();
            }
        });
    }

    @Override
    public void unbind() {
        AskFragment fragment = this.fragment;
        // The fragment reference doubles as the bound flag, so a second unbind throws instead of
        // clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mRbWait = null;
        fragment.mRbDone = null;
        fragment.mRadioGroup = null;
        fragment.mFragmentContainer = null;
        fragment.ivPleaseJj = null;
        pleaseJjView.setOnClickListener(null);
        pleaseJjView = null;
        screenOutView.setOnClickListener(null);
        screenOutView = null;
        photographSearchView.setOnClickListener(null);
        photographSearchView = null;

        // Base bindings are released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
