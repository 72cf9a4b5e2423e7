/*
 * Binds EditorMessageActivity's RecyclerView and refresh layout on top of the base binding. Unbind
 * clears both before the base fields and fails on a second call.
 */
package com.spark.peak.editormessage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class EditorMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditorMessageActivity activity;

    @UiThread
    public EditorMessageActivity_ViewBinding(EditorMessageActivity activity) {
        // Defaults the lookup root to the window's decor view, which covers the whole activity.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditorMessageActivity_ViewBinding(EditorMessageActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field name in the message.
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EditorMessageActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.recyclerView = null;
        target.refresh = null;

        super.unbind();
    }
}
