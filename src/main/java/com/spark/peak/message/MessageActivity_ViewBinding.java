/*
 * Butter Knife binding for MessageActivity. The constructor finds the list and the refresh layout
 * in the given root view, by default the window's decor view, and stores them in the activity's
 * fields. unbind sets those fields to null, then lets the base binding clear its own. A second
 * unbind throws IllegalStateException.
 */
package com.spark.peak.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;

        super.unbind();
    }
}
