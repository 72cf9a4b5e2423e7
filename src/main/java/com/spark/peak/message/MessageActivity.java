/*
 * Shows a paged list of messages. initViews asks the injected presenter for page 1 with size "10",
 * and the presenter answers through the view callbacks. showMessages stores the latest page, shows
 * or hides the empty placeholder, turns the pull-to-refresh and load-more gestures on or off, and
 * appends the page's items to the adapter. Pull-to-refresh clears the adapter and asks for page 1
 * again. Load-more asks for the next page number held in the last result. Page start and end are
 * reported to the analytics agent in onResume and onPause.
 */
package com.spark.peak.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.MessageBean;
import com.spark.peak.bean.MyMessageBean;
import com.spark.peak.widget.MyDecoration;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements FeedBackModule.AudioResourceView {

    /**
     * Filled by the component built in setupComponent; initViews and both refresh callbacks call
     * it.
     */
    @Inject
    MessagePresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private MessageAdapter adapter;
    /**
     * Last page result given to showMessages; onLoadMore reads its next page number from here.
     */
    private MyMessageBean messageData;
    /**
     * Created on the first empty result and reused after that, so only one placeholder is ever
     * made.
     */
    private Network emptyView;

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_message_notify);
        mTitleBar.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDecoration(this, 2));
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first argument is a page number, since onLoadMore passes getNextPage there; the same
        // "10" is passed on every request.
        presenter.getMessageList(1, "10");
        // Both gestures start off and are only turned on in showMessages, once a result shows
        // there is data or a next page.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new com.example.refresh.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // showMessages always appends, so the adapter is emptied first; otherwise page 1
                // would be added after the items already shown.
                adapter.clear();
                presenter.getMessageList(1, "10");
                // The indicator is closed as soon as the request is issued, without waiting for
                // the result.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.getMessageList(messageData.getNextPage(), "10");
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessages(MyMessageBean data) {
        this.messageData = data;
        // A total of zero also turns refresh off, so the empty screen can't be pulled. Any nonzero
        // total hides the placeholder if one was made.
        if (data.getTotal() == 0) {
            if (emptyView == null) {
                // Sized from the current heights of the title bar and the list.
                emptyView = Network.make(MessageActivity.this, mTitleBar.getHeight(), recyclerView.getHeight());
            }
            emptyView.show(R.mipmap.action_none_message);
            refresh.setEnableRefresh(false);
        } else {
            if (emptyView != null) {
                emptyView.dismiss();
            }
            refresh.setEnableRefresh(true);
        }

        // Load-more follows the result's next-page flag. For example, hasNextPage false on the
        // last page turns the gesture off.
        if (data.isHasNextPage()) {
            refresh.setEnableLoadmore(true);
        } else {
            refresh.setEnableLoadmore(false);
        }
        // Items are appended, not replaced, so pages pile up until a refresh clears the adapter.
        adapter.addData(data.getList());
    }

    /**
     * This screen only lists messages; detail results are ignored.
     */
    @Override
    public void showDetail(MessageBean data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the class name as the page name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
