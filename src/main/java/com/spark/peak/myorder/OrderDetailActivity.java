/*
 * Order detail screen: it reads the order id from the intent, asks the presenter for the detail
 * and renders the returned OrderDetail, offering Alipay and WeChat payment for unpaid orders. A
 * null or empty id shows a toast and finishes the screen instead. WeChat payment is handed to the
 * WeChat SDK and marks payPending, so the next onResume reloads the detail; Alipay payment runs
 * the blocking PayTask on an io thread through a Single and delivers its result on the main
 * thread. The order id, the last bound detail and lastClickTime are the state the handlers share.
 */
package com.spark.peak.myorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.bean.MyOrderBean;
import com.spark.peak.bean.OrderDetail;
import com.spark.peak.bean.PayResult;
import com.spark.peak.bean.WeChatBean;
import com.spark.peak.myorder.OrderContract.OrderView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 订單詳情
 */
public class OrderDetailActivity extends BaseActivity implements OrderView {
    /**
     * Key under which newIntent stores the order id and initViews reads it back.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    public static Intent newIntent(Context context, String orderId) {
        final Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    @Inject
    OrderPresenter presenter;

    private String orderId;

    private TextView consigneeNameText;
    private TextView consigneePhoneText;
    private TextView consigneeAddressText;
    private OrderDetailAdapter adapter;
    private TextView priceText;
    private TextView orderNoText;
    private TextView orderTimeText;
    private LinearLayout payLayout;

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
        mTitleBarCenterTxt.setText("订单-购买详情");
        mTitleBar.setVisibility(View.VISIBLE);
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        consigneeAddressText = (TextView) findViewById(R.id.tv_consignee_address);
        consigneePhoneText = (TextView) findViewById(R.id.tv_consignee_phone);
        consigneeNameText = (TextView) findViewById(R.id.tv_consignee_name);
        LinearLayout callLayout = findViewById(R.id.ll_call);
        priceText = (TextView) findViewById(R.id.tv_price);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        payLayout = (LinearLayout) findViewById(R.id.ll_pay);
        payWrapLayout = (LinearLayout) findViewById(R.id.ll_pay_wrap);
        View alipayView = findViewById(R.id.btn_alipay);
        View wechatPayView = findViewById(R.id.btn_wechat_pay);
        // The list's layout manager refuses vertical scrolling, so the list never scrolls by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new OrderDetailAdapter();
        recyclerView.setAdapter(adapter);
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the GrowingIO agent before the dialer opens.
                VdsAgent.onClick(this, v);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400 000 0000");
                intent.setData(data);
                startActivity(intent);
            }
        });
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        alipayView.setOnClickListener(AlipayClickFactory.create(this));
        wechatPayView.setOnClickListener(WeChatClickFactory.create(this));
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getOrderDetail(orderId);
        } else {
            super.showToast("订单不存在");
            finish();
        }
    }

    /**
     * Set only after WeChat accepts a pay request; onResume consumes it to reload the detail once
     * when the user returns.
     */
    private boolean payPending;

    private void confirmReceipt(View view) {
        long systemCurrentTime = System.currentTimeMillis();
        // This and cancelOrder share lastClickTime, so any request within 5000 ms of the last
        // accepted one is dropped; e.g. accepted at 10000, a click at 13000 gives 3000 and is
        // ignored, one at 15000 passes. It reads orderDetail, so a detail must have been bound
        // first.
        long tmp = systemCurrentTime - lastClickTime;
        if (tmp >= 5000) {
            lastClickTime = systemCurrentTime;
            presenter.confirmReceipt(orderDetail.getId());
        }
    }

    private void cancelOrder(View view) {
        long systemCurrentTime = System.currentTimeMillis();
        long tmp = systemCurrentTime - lastClickTime;
        // Same 5000 ms window as confirmReceipt, shared through lastClickTime, so a cancel right
        // after an accepted confirm is dropped too.
        if (tmp >= 5000) {
            lastClickTime = systemCurrentTime;
            presenter.cancelOrder(orderDetail.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so each accepted pay attempt causes one reload.
        if (payPending) {
            payPending = false;
            presenter.getOrderDetail(orderId);
        }
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void showToast(String msg) {
        // The contract's showToast is mapped to the loading indicator; showError below uses the
        // base class toast for real messages.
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

    }

    @Override
    public void showOrderDetail(OrderDetail bean) {
        bindOrderDetail(bean);
    }

    @Override
    public void showWeChatPay(WeChatBean payBean) {
        try {
            if (payBean != null) {
                // The API object is created and the app registered on every payment, before the
                // request is sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // 将该app注册到微信
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                // Every request field except extData is copied unchanged from the server's
                // WeChatBean, including its signature.
                PayReq request = new PayReq();
                request.appId = payBean.appid;
                request.partnerId = payBean.partnerid;
                request.prepayId = payBean.prepayid;
                request.packageValue = payBean.packageValue;
                request.nonceStr = payBean.noncestr;
                request.timeStamp = payBean.timestamp;
                request.sign = payBean.sign;// 签名
                request.extData = "app data";
                // The checkArgs result is only logged; the request is sent even when it reports
                // false.
                Log.e("WeChatPay", "检查参数：" + request.checkArgs());
                // payPending is set only when sendReq returns true, so a failed launch does not
                // trigger a reload in onResume.
                if (msgApi.sendReq(request)) {
                    payPending = true;
                    Log.e("WeChatPay", "发起支付成功");
                } else {
                    Log.e("WeChatPay", "发起支付失败");
                }
            } else {
                Log.d("PAY_GET", "获取服务器数据失败");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast toast = Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    public void payByAlipay(String orderInfo) {
        // PayTask blocks, so the Single built from the factory is subscribed on the io scheduler
        // and observed on the main thread; success and error go to the two consumers their
        // factories build for this activity.
        Single.create(PayRequestFactory.create(this, orderInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaySuccessConsumerFactory.create(this),
                        PayErrorConsumerFactory.create(this));
    }

    void onOrderLoadError(Throwable throwable) throws Exception {
        super.showToast(throwable.getMessage());
    }

    /**
     * 供lambda类使用
     */
    final void onOrderError(String msg) throws Exception {
        // Shows the Alipay success message, then fetches the detail again so the screen shows the
        // status the server now reports.
        super.showToast(msg);
        presenter.getOrderDetail(orderId);
    }

    /**
     * Calls payV2 with true as second argument, wraps the result map in PayResult and turns it
     * into exactly one emitter call. It blocks its thread, which is why payByAlipay subscribes on
     * io.
     */
    void doAlipayPay(String payInfo, SingleEmitter<String> emitter) throws Exception {
        PayTask alipay = new PayTask(OrderDetailActivity.this);
        Map<String, String> result = alipay.payV2(payInfo, true);
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            emitter.onSuccess("支付成功");
        } else {
            emitter.onError(new Throwable("支付失败"));
        }
    }

    private LinearLayout payWrapLayout;
    private OrderDetail orderDetail;
    private long lastClickTime = 0;

    @SuppressLint("SetTextI18n")
    private void bindOrderDetail(OrderDetail bean) {
        // Kept so confirmReceipt and cancelOrder can read the order id.
        orderDetail = bean;
        adapter.setData(bean.getProducts());
        // This switch sets only the price line: the stored price is divided by 100.0, so 1999
        // shows as 19.99; statuses 0, 3 and 4 use red text, 1 and 2 gray, and any other status
        // leaves the previous text.
        switch (bean.getStatus()) {
            case 0:
                priceText.setText("待支付 ￥：" + (bean.getOrderPrice() / 100.0d));
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_red_fa7062));
                break;
            case 1:
                priceText.setText("已支付 ￥" + (bean.getOrderPrice() / 100.0d));
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_gray_9));
                break;
            case 2:
                priceText.setText("已发货 ￥" + (bean.getOrderPrice() / 100.0d));
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_gray_9));
                break;
            case 3:
                priceText.setText("已关闭 ￥" + (bean.getOrderPrice() / 100.0d));
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_red_fa7062));
                break;
            case 4:
                priceText.setText("已取消 ￥" + (bean.getOrderPrice() / 100.0d));
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_red_fa7062));
                break;
            default:
                break;
        }
        AddressBean addressBean = bean.getDeliveryAddr();
        // Without an address the consignee lines keep whatever text they had.
        if (addressBean != null) {
            consigneeNameText.setText("收货人：" + addressBean.contactName);
            consigneePhoneText.setText("联系电话：" + addressBean.contactMobile);
            consigneeAddressText.setText("收货地址：" + addressBean.province + addressBean.city +
                    addressBean.district + addressBean.details);
        }
        orderNoText.setText("订单号：" + bean.getId());
        // Both pay areas are hidden first, so a reload after payment, such as status 0 becoming 1,
        // does not leave the pay buttons showing.
        payLayout.setVisibility(View.GONE);
        payWrapLayout.setVisibility(View.GONE);
        // Status 0 shows the wrap with a bare method label plus the pay buttons; 1 and 2 show the
        // method, where payChannel 1 means Alipay and any other value WeChat; 3, 4 and unknown
        // statuses keep both hidden.
        switch (bean.getStatus()) {
            case 0:
                payWrapLayout.setVisibility(View.VISIBLE);
                payTypeText.setText("支付方式：");
                payLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                payWrapLayout.setVisibility(View.VISIBLE);
                payTypeText.setText("支付方式：" + (bean.getPayChannel() == 1 ? "支付宝" : "微信"));
                break;
            case 4:
            case 3:
                payWrapLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        orderTimeText.setText("下单时间：" + bean.getCreateDate());
    }

    private TextView payTypeText;
}
