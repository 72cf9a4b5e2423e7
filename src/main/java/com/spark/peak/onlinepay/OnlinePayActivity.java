/*
 * Lets the user pay for an existing order by Alipay or WeChat Pay. The order id and price arrive
 * as intent extras. Tapping a payment row updates the check icons and payType, and the confirm
 * button calls pay, which hands the order to the presenter for the chosen method. For WeChat, the
 * installed app is checked first. The presenter later calls startWeChatPay with the signed order
 * fields, which are packed into a PayReq and sent to the WeChat app before this screen closes.
 */
package com.spark.peak.onlinepay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.WeChatBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class OnlinePayActivity extends BaseActivity implements OnlinePayContract.View {

    @Inject
    OnlinePayPresenter presenter;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout mRlWechatPay;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    /**
     * orderId and price stay "" when the matching extra is missing or empty; an empty orderId
     * makes pay do nothing.
     */
    private String orderId = "";
    private String price = "";
    /**
     * "1" means Alipay and "2" means WeChat Pay; until a row is tapped, Alipay is used.
     */
    private String payType = "1";

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerOnlinePayComponent.builder()
                .appComponent(appComponent)
                .onlinePayModule(new OnlinePayModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("在线支付");
        mTitleBarCenterTxt.setVisibility(View.VISIBLE);
        mTitleBarLeft.setVisibility(View.VISIBLE);
        // Each extra is read twice: once to test it with isEmpty and once to store it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("price"))) {
            price = getIntent().getStringExtra("price");
        }
        mTvPrice.setText(price);
    }

    @OnClick({R.id.rl_alipay, R.id.rl_wechat_pay})
    public void selectPay(View view) {
        // Any view other than the Alipay row is treated as the WeChat row; only these two ids are
        // bound to this method.
        if (view.getId() == R.id.rl_alipay) {
            mIvAlipay.setImageResource(R.mipmap.icon_checked);
            mIvWechat.setImageResource(R.mipmap.icon_uncheck);
            payType = "1";
        } else {
            mIvAlipay.setImageResource(R.mipmap.icon_uncheck);
            mIvWechat.setImageResource(R.mipmap.icon_checked);
            payType = "2";
        }
    }

    @OnClick(R.id.tv_ok)
    public void submit(View view) {
        pay();
    }

    private void pay() {
        // Without an order id, the tap is ignored with no message to the user.
        if (!TextUtils.isEmpty(orderId)) {
            if (payType.equals("1")) {
                // Alipay goes straight to the presenter with this activity; WeChat first needs the
                // app check below.
                presenter.aliPay(orderId, this);
            } else {
                if (checkWeChatAvailable()) {
                    presenter.weChatPay(orderId);
                }
            }
        }
    }

    private boolean checkWeChatAvailable() {
        // Builds a separate API handle just to query the WeChat app. A failed check shows a long
        // toast and stops the payment.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_LONG).show();
            return false;
        } else if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            Toast.makeText(mContext, "当前版本微信不支持支付功能", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_pay;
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
    public void showErrorAndExit(String message) {
        // Used for errors after which this screen has nothing left to do, so it closes after the
        // toast.
        showToast(message);
        finish();
    }

    /**
     * 调起微信支付
     */
    @Override
    public void startWeChatPay(WeChatBean weChatBean) {
        // The PayReq fields are copied one to one from the server response. sendReq returning true
        // only means the request reached the WeChat app, not that the payment succeeded.
        try {
            if (weChatBean != null) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");

                PayReq req = new PayReq();
                req.appId = weChatBean.appid;
                req.partnerId = weChatBean.partnerid;
                req.prepayId = weChatBean.prepayid;
                req.packageValue = weChatBean.packageValue;
                req.nonceStr = weChatBean.noncestr;
                req.timeStamp = weChatBean.timestamp;
                req.sign = weChatBean.sign;
                req.extData = "app data";

                // The checkArgs result is only logged; the request is sent whatever it returns.
                Log.e("WeChatPay", "检查参数：" + req.checkArgs());

                boolean isSuccess = api.sendReq(req);
                if (isSuccess) {
                    Log.e("WeChatPay", "发起支付成功");
                } else {
                    Log.e("WeChatPay", "发起支付失败");
                }
            } else {
                Log.d("PAY_GET", "获取服务器数据失败");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs on every path (after sending, on a null bean and after an exception), so the screen
        // always closes once the presenter answers.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // This onPageStart and onResume pair is matched by onPageEnd and onPause below for
        // analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
