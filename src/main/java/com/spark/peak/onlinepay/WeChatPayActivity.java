package com.spark.peak.onlinepay;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Only registers the app with WeChat when the screen opens. It never sends a pay request.
 */
public class WeChatPayActivity extends BaseActivity {

    private static final String APP_ID = "wx88888888";

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Unlike OnlinePayActivity, no module is given, so no contract view is supplied.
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
        // The third argument turns on the SDK's signature check for the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.c_2.a(getClass().getName());
        com.umeng.a.c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.c_2.b(getClass().getName());
        com.umeng.a.c_2.a(this);
    }
}
