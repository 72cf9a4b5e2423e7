/*
 * Registers this app with the WeChat SDK under APP_ID when the screen's views are set up, and
 * reports page visits to analytics. It shows its own layout and does nothing else here.
 */
package com.spark.peak.onlinepay;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WeChatPayActivity extends BaseActivity {

    private static final String APP_ID = "wx88888888";

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerOnlinePayComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        registerWeChat();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_pay;
    }

    /**
     * WeChat registration
     * */
    private void registerWeChat() {
        // The third argument turns on the SDK's signature check for this app id before
        // registration.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // Paired with onPageEnd and onPause below so the page's visible time is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
