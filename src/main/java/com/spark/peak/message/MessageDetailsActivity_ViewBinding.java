/*
 * Butter Knife binding for MessageDetailsActivity. The constructor finds the four content views
 * and stores them in the activity. It also hooks the title bar's left button so that a click calls
 * back(). unbind sets the fields to null, removes that click listener, then clears the base
 * binding. A second unbind throws IllegalStateException.
 */
package com.spark.peak.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.rich.XRichText;

public class MessageDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageDetailsActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View titleBarLeftView;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rtContent = Utils.findRequiredViewAsType(source,
                R.id.rt_content, "field 'rtContent'", XRichText.class);

        // The quoted text names the target method in the error raised when the view is missing.
        titleBarLeftView = Utils.findRequiredView(source,
                R.id.title_bar_left, "method 'back'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls back() once.
        titleBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rtContent = null;

        // The anonymous listener holds the activity it captured; removing it drops that reference
        // from the view.
        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;

        super.unbind();
    }
}
