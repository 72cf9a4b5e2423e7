/*
 * Butter Knife binding for MyBookActivity. The constructor finds the grid's RecyclerView and
 * stores it in the activity. It also hooks the right title bar text so that a click calls addBook
 * with the clicked view. unbind sets the field to null, removes the listener, then clears the base
 * binding. A second unbind throws IllegalStateException.
 */
package com.spark.peak.mybook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class MyBookActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null first in unbind, which marks the binding as already cleared.
     */
    private MyBookActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View addBookView;

    @UiThread
    public MyBookActivity_ViewBinding(MyBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBookActivity_ViewBinding(MyBookActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        addBookView = Utils.findRequiredView(source, R.id.title_bar_right_txt, "method 'addBook'");
        // Debounced: a click that arrives before the previous one is handled is dropped, so one
        // tap starts at most one scan.
        addBookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on because addBook takes a View parameter.
                target.addBook(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Removing the listener drops the captured activity reference from the view.
        addBookView.setOnClickListener(null);
        addBookView = null;

        super.unbind();
    }

}
