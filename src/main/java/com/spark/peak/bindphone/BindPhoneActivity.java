/*
 * Screen for binding a phone number, using the activity_bind_phone layout. Its overrides give the
 * base activity Dagger injection, a title bar with both side icons shown, and the layout id. Page
 * visits are reported to MobclickAgent analytics.
 */
package com.spark.peak.bindphone;

import android.view.View;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseActivity {
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerBindPhoneComponent.builder().appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.app_bind_phone);
        mTitleBarRightImg.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end must use the same name, the class name here, so the agent can
        // pair them into one timed visit.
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
