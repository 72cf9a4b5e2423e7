/*
 * Paged list of the user's orders with pull-to-refresh and load-more. The presenter is injected
 * with this activity as its view; initViews wires the list and requests page 1, and each response
 * arrives in showOrders, which stores it in orderBean, switches refresh, load-more and the empty
 * view, and appends its items to the adapter. Refresh clears the adapter and asks for page 1
 * again, while load-more asks for the page the stored response names as next. showToast here shows
 * the loading indicator, and showError shows the real toast.
 */
package com.spark.peak.myorder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.refresh.RefreshListenerAdapter;
import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.MyOrderBean;
import com.spark.peak.bean.OrderDetail;
import com.spark.peak.bean.WeChatBean;
import com.spark.peak.myorder.OrderContract.OrderView;
import com.spark.peak.widget.MyDecoration;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class OrderActivity extends BaseActivity implements OrderView {

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }

    @Inject
    OrderPresenter presenter;

    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private Network emptyView;
    private MyOrderBean orderBean;
    private TwinklingRefreshLayout refreshLayout;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerComponentFactory.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.my_order);
        mTitleBar.setVisibility(View.VISIBLE);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDecoration(this, 10));
        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // The adapter only appends, so it is cleared before page 1 is requested again;
                // otherwise the first page would be listed twice.
                adapter.clear();
                if (emptyView != null) {
                    emptyView.dismiss();
                }
                presenter.getOrderList(1, "10");
                // The refresh indicator is finished right after the request is sent, not when the
                // response arrives.
                layout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // The next page number comes from the most recent response kept in orderBean, if any.
                if (orderBean != null) {
                    presenter.getOrderList(orderBean.getNextPage(), "10");
                }
                // The load-more indicator is closed even when orderBean is still null and no
                // request went out.
                layout.finishLoadmore();
            }
        });
        // First page on screen creation; every request here passes the same "10" as second
        // argument.
        presenter.getOrderList(1, "10");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showOrders(MyOrderBean bean) {
        this.orderBean = bean;
        if (bean.getTotal() == 0) {
            if (emptyView == null) {
                // Created once, sized from the title bar and list heights at that moment, then
                // reused by later empty responses.
                emptyView = Network.make(this, mTitleBar.getHeight(), recyclerView.getHeight());
            }
            emptyView.show(R.mipmap.action_none_order);
            // With no orders, pull-to-refresh is turned off while the empty view shows; a later
            // non-empty response turns it back on.
            refreshLayout.setEnableRefresh(false);
        } else {
            if (emptyView != null) {
                emptyView.dismiss();
            }
            refreshLayout.setEnableRefresh(true);
        }
        // The last response decides load-more, so a response without a next page switches it off.
        if (bean.isHasNextPage()) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        // Items are appended after whatever the adapter already holds; the empty case still passes
        // that response's list.
        adapter.addData(bean.getList());
    }

    @Override
    public void showOrderDetail(OrderDetail bean) {

    }

    @Override
    public void showWeChatPay(WeChatBean bean) {

    }

    @Override
    public void payByAlipay(String orderInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }
}
