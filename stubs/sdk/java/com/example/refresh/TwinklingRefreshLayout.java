// Stand-in for the pull-to-refresh layout TwinklingRefreshLayout (under the package com.example.refresh),
// which can't be had here: a FrameLayout around one list that asks its listener to refresh when the list
// is pulled down at its top and to load more when pulled up at its end, once until the matching finish call.
package com.example.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /** Refreshes as a pull down would. */
    public void startRefresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    private boolean canPull(float dy) {
        if (refreshing || loading || getChildCount() == 0) {
            return false;
        }
        return dy > touchSlop ? enableRefresh && !getChildAt(0).canScrollVertically(-1)
                : dy < -touchSlop && enableLoadmore && !getChildAt(0).canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && canPull(dy)) {
            if (dy > 0) {
                refreshing = true;
                listener.onRefresh(this);
            } else {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
