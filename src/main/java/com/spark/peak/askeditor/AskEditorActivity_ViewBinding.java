/*
 * Wires AskEditorActivity's views for ButterKnife. It looks up the two text fields and the root
 * layout by id inside the source view, and puts a debounced click listener on tv_submit that calls
 * submit. The BaseActivity binding reached through super handles the base activity's own views.
 * unbind clears every field and removes the listener.
 */
package com.spark.peak.askeditor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AskEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AskEditorActivity target;

    private View submitView;

    @UiThread
    public AskEditorActivity_ViewBinding(AskEditorActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskEditorActivity_ViewBinding(final AskEditorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'mEtQuestionTitle'", EditText.class);
        target.mEtQuestionDesc = Utils.findRequiredViewAsType(source, R.id.et_question_desc, "field 'mEtQuestionDesc'", EditText.class);
        target.mActivityAskEditor = Utils.findRequiredViewAsType(source, R.id.activity_ask_editor, "field 'mActivityAskEditor'", LinearLayout.class);
        // The submit view is kept in a field so unbind can remove its click listener later.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so a double tap doesn't call
        // submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        AskEditorActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtQuestionTitle = null;
        target.mEtQuestionDesc = null;
        target.mActivityAskEditor = null;

        submitView.setOnClickListener(null);
        submitView = null;

        // The base binding is unbound last, after this class's own fields and listener.
        super.unbind();
    }
}
