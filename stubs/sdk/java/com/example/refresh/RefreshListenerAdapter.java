// Stand-in for the pull-to-refresh layout's listener (TwinklingRefreshLayout under the package
// com.example.refresh), which can't be had here: override what you need.
package com.example.refresh;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout layout) {
    }

    public void onLoadMore(TwinklingRefreshLayout layout) {
    }
}
