package com.spark.peak.listenspeak;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the last row comes into view, and again only after that page has made
 * the list longer.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int requestedAt = -1;
    private int currentPage = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < requestedAt) {
            requestedAt = -1;
            currentPage = 1;
        }
        if (dy > 0 && total > requestedAt && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            requestedAt = total;
            onLoadMore(++currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
