/*
 * Screen for confirming a purchase. The presenter loads the products and a default address. The
 * single type-1 product becomes the fixed plan, whose price starts the displayed total; the other
 * products are listed as optional add-ons, and toggleProduct adds or subtracts each one's price.
 * Picking an address is a round trip through another activity using request code 4100. Either pay
 * radio button, or the confirm button, joins the product ids with commas, sums an integer total
 * and asks the presenter to create an order; onOrderCreated then opens the online pay screen with
 * that order.
 */
package com.spark.peak.confirmpurchase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.addaddress.AddAddressActivity;
import com.spark.peak.address.AddressActivity;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.bean.ProductBaseBean;
import com.spark.peak.bean.ProductBean;
import com.spark.peak.bean.WeChatBean;
import com.spark.peak.confirmpurchase.adapter.ProductAdapter;
import com.spark.peak.onlinepay.OnlinePayActivity;
import com.spark.peak.widget.Network;
import com.spark.peak.widget.WrapLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmPurchaseActivity extends BaseActivity implements ProductAdapter.OnProductClickListener, ConfirmPurchaseContract.PurchaseView {
    /**
     * Every product from the last load; refreshProducts splits it into planProduct and
     * optionalProducts.
     */
    private final List<ProductBean> allProducts = new ArrayList<>();
    /**
     * ProductAdapter holds this exact list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<ProductBean> optionalProducts = new ArrayList<>();
    /**
     * Chosen add-ons, looked up with contains and remove, so toggling depends on how ProductBean
     * defines equality.
     */
    private final List<ProductBean> selectedProducts = new ArrayList<>();
    /**
     * Snapshot of the selection that checkSelection compares against to decide whether orderId
     * still applies.
     */
    private List<ProductBean> previousSelection = new ArrayList<>();
    @BindView(R.id.activity_confirm_purchase)
    LinearLayout mActivityConfirmPurchase;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_miji)
    TextView mTvMiji;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    @BindView(R.id.tv_total_price_label)
    TextView mTvTotalPriceLabel;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @Inject
    MvpPresenter presenter;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    private ProductBean planProduct;
    private ProductAdapter adapter;
    /**
     * Starts empty, so submitOrder refuses to create an order until showAddress has recorded an
     * address id.
     */
    private String addressId = "";
    @BindView(R.id.btn_alipay)
    RadioButton mBtnAlipay;
    @BindView(R.id.btn_wechat_pay)
    RadioButton mBtnWechatPay;
    /**
     * 默认为普通支付1
     * 微信支付为2
     */
    private String payType = "1";
    private AddressBean selectedAddress;
    /**
     * Cleared whenever the address id changes; syncSelectedProducts pays only while this is
     * non-empty.
     */
    private String orderId;

    @Override
    protected void setupComponent(AppComponent applicationComponent) {

        // Dagger supplies presenter, and the module is given this activity as its view.
        DaggerConfirmPurchaseComponent
                .builder()
                .appComponent(applicationComponent)
                .confirmPurchaseModule(new ConfirmPurchaseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.personal_tailor_confirm_buy);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);

        WrapLayoutManager  manager=new WrapLayoutManager();
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);

        // The adapter shares optionalProducts, so refreshProducts updates the list it draws
        // without handing it a new one.
        adapter = new ProductAdapter(mContext, optionalProducts, this);
        mRecyclerView.setAdapter(adapter);

        // Calls presenter.loadProducts; the default address comes back along with the products in
        // onProductsLoaded.
        loadAddress();

        mTvMiji.setOnClickListener(v -> showWeakPointsDialog(v));
    }

    /**
     * Shows the weak_points layout in a Network popup attached to the tapped view. The empty
     * handler on the root takes taps on the popup body, so only iv_close dismisses it.
     */
    static void showWeakPointsDialog(View view) {
        Network snack = Network.make(view, 0, -1);
        snack.setContentView(R.layout.weak_points).show();

        View root = snack.getRootView();
        View closeButton = root.findViewById(R.id.iv_close);
        root.setOnClickListener(v -> doNothing(v));

        closeButton.setOnClickListener(v -> dismissDialog(snack, v));
    }

    private static void doNothing(View v) {
    }

    static void dismissDialog(Network snack, View v) {
        snack.dismiss();
    }

    private void loadAddress() {
        presenter.loadProducts();
    }

    @OnClick(R.id.rl_add_address)
    public void addAddress() {
        // With an address already chosen, this opens the address list; with none, it opens the
        // add-address form. Both return under 4100 to onActivityResult.
        Intent intent;
        if (selectedAddress != null) {
            intent = new Intent(this, AddressActivity.class);
        } else {
            intent = new Intent(this, AddAddressActivity.class);
        }
        startActivityForResult(intent, 4100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_purchase;
    }

    @Override
    public void showMessage(String message) {
        // Progress messages from the presenter appear as the loading indicator, while errors go to
        // toasts.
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
    public void onProductsLoaded(ProductBaseBean products) {
        // Clearing first means a null response leaves no products, while a missing defaultAddr
        // keeps any earlier selectedAddress.
        allProducts.clear();
        if (products != null) {
            if (products.products != null) {
                allProducts.addAll(products.products);
            }
            if (products.defaultAddr != null) {
                selectedAddress = products.defaultAddr;
            }
        }
        refreshProducts();
        showAddress();
    }

    private void showAddress() {
        if (selectedAddress != null) {
            // Joins province, city, district and details with no separator, then puts the contact
            // name and phone on a second line.
            mTvAddress.setText(selectedAddress.province + selectedAddress.city + selectedAddress.district + selectedAddress.details + "\n联系人：" + selectedAddress.contactName + " 电话" + selectedAddress.contactMobile);
            // Moving to a different address id drops orderId, so an order created for the old
            // address is not paid.
            if (!addressId.equals(selectedAddress.id)) {
                orderId = "";
            }
            addressId = selectedAddress.id;
        } else {
            Log.e("ConfirmPurchaseActivity", "地址为空");
        }
    }

    @Override
    public void showPayError(String error) {
        showToast(error);
    }

    @Override
    public void startWeChatPay(WeChatBean weChatBean) {
        if (weChatBean != null) {
            // Copies the payment fields from weChatBean into a PayReq and passes it to the WeChat
            // SDK; a false result is only logged, and an exception is logged and shown in a toast.
            try {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                //将应用的appid注册到微信
                msgApi.registerApp("YOUR_WECHAT_APP_ID");

                PayReq request = new PayReq();
                request.appId = weChatBean.appid;
                request.partnerId = weChatBean.partnerid;
                request.prepayId = weChatBean.prepayid;
                request.packageValue = weChatBean.packageValue;
                request.nonceStr = weChatBean.noncestr;
                request.timeStamp = weChatBean.timestamp;
                request.sign = weChatBean.sign;
                request.extData = "app data"; // optional
                Log.e("WeChatPay", "检查参数：" + request.checkArgs());
                boolean result = msgApi.sendReq(request);
                if (result) {
                    Log.e("WeChatPay", "发起支付成功");
                } else {
                    Log.e("WeChatPay", "发起支付失败");
                }
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                VdsAgent.showToast(Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT));
            }
        } else {
            Log.d("PAY_GET", "获取服务器数据失败");
        }
    }

    @Override
    public void onOrderCreated(String orderId) {
        // orderId is stored even when empty. An empty id shows a failure toast and keeps the
        // screen open; otherwise the pay screen gets the id and the displayed total, and this
        // activity finishes.
        this.orderId = orderId;
        if (!TextUtils.isEmpty(orderId)) {
            //订单已创建，跳转到支付页面
            Intent intent = new Intent(this, OnlinePayActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("price", mTvPrice.getText().toString());
            startActivity(intent);
            finish();
        } else {
            showToast("下单失败");
        }
    }

    private void syncSelectedProducts() {
        // Takes a snapshot of the selection, then pays an existing order by payType: "1" goes to
        // payOrder, and any other value to weChatPay.
        previousSelection.clear();
        previousSelection.addAll(selectedProducts);

        if (!TextUtils.isEmpty(orderId)) {
            if (payType.equals("1")) {
                presenter.payOrder(orderId);
            } else {
                presenter.weChatPay(orderId);
            }
        }
    }

    @OnClick({R.id.btn_wechat_pay, R.id.btn_alipay})
    public void pay(View view) {

        // The tapped button only sets payType; either button then submits the order at once.
        if (view.getId() == R.id.btn_wechat_pay) {
            payType = "2";
        } else {
            payType = "1";
        }
        submitOrder();
    }

    private void submitOrder() {
        StringBuilder orderProductId = new StringBuilder();//商品id
        // Prices are summed as whole numbers in the unit of ProductBean.price, which the display
        // divides by 100. For example, a plan of 9900 plus an add-on of 1990 sends "11890".
        int totalPrice = 0;//商品总价格
        if (planProduct != null) {
            // Every id is followed by a comma, so ids 3 and 7 build "3,7,", which the trim below
            // turns into "3,7".
            orderProductId.append(planProduct.id + ",");
            totalPrice += planProduct.price;
        }
        for (int i = 0; i < selectedProducts.size(); i++) {
            ProductBean item = selectedProducts.get(i);
            orderProductId.append(item.id + ",");
            totalPrice += item.price;
        }
        String orderPidString = orderProductId.toString();
        // drop the trailing comma
        if (orderPidString.length() > 0) {
            orderPidString = orderPidString.substring(0, orderPidString.length() - 1);
        }
        // Without an address id nothing is sent, and the ids and total just built are thrown away.
        if (TextUtils.isEmpty(addressId)) {
            showToast("请选择收货地址");
        } else {
            presenter.createOrder(this, payType, orderPidString, "" + totalPrice, addressId);
        }
    }

    private void checkSelection() {
        // orderId is cleared when the sizes differ or when some selected id is not found in the
        // snapshot; equal sizes with every id matched keep it.
        if (selectedProducts.size() == previousSelection.size()) {
            int i = 0;
            for (i = 0; i < selectedProducts.size(); i++) {
                ProductBean bean = selectedProducts.get(i);
                int j = 0;
                for (j = 0; j < previousSelection.size(); j++) {
                    ProductBean item = previousSelection.get(j);
                    if (bean.id.equals(item.id)) {
                        break;
                    }
                }
                // The inner loop reached the end with no match, so this selected id is new.
                if (j == previousSelection.size()) {
                    orderId = "";
                    break;
                }
            }
            // i stops early only through the break above, which has already cleared orderId.
            if (i != selectedProducts.size()) {
                //选择的商品有变化
                orderId = "";
            }
        } else {
            orderId = "";
        }
    }

    private void refreshProducts() {
        optionalProducts.clear();
        for (int i = 0; i < allProducts.size(); i++) {
            ProductBean item = allProducts.get(i);
            // type 1 marks the plan; if more than one product has it, the last one sets
            // planProduct and the labels.
            if (item.type == 1) {
                planProduct = item;
                mTvPlan.setText(item.name);

                // Converts hundredths to units and rounds half-up to two places: 9900 shows as
                // "99.0", because floatValue drops trailing zeros. The displayed total restarts at
                // the plan price alone.
                float price = item.price / 100f;
                BigDecimal b = new BigDecimal(price);
                mTvPrice.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
            } else {
                optionalProducts.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent fetches the products and the default address again; otherwise the
        // returned addressBean is shown and checked against addressId.
        if (resultCode == RESULT_OK && requestCode == 4100) {
            if (data == null) {
                //重新加载地址
                loadAddress();
            } else {
                selectedAddress = data.getParcelableExtra("addressBean");
                showAddress();
            }
        }
    }

    @Override
    public void toggleProduct(int position) {
        ProductBean item = optionalProducts.get(position);
        String priceString = mTvPrice.getText().toString();
        // The running total is read back from the label, so mTvPrice must always hold a plain
        // number. For example, "99.0" plus an add-on of 1990 rounds to 118.9.
        BigDecimal price = new BigDecimal(Float.valueOf(priceString));
        BigDecimal addPrice = new BigDecimal(Float.valueOf(item.price / 100f));
        float totalPrice = 0;
        // A second tap on the same item removes it and subtracts its price, so taps switch between
        // adding and removing.
        if (selectedProducts.contains(item)) {
            selectedProducts.remove(item);
            totalPrice = price.subtract(addPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            selectedProducts.add(item);
            totalPrice = price.add(addPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        mTvPrice.setText(totalPrice + "");
    }

    @OnClick(R.id.tv_confirm)
    public void submit(View view) {
        submitOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page and session tracking is keyed by the class name; onPause ends the
        // same page.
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
