/*
 * Shows a static screen, inflated from activity_editor_content, under the shared title bar with a
 * back icon and the editor-message title, and reports its visits to Umeng analytics.
 */
package com.spark.peak.editorcontent;

import android.view.View;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class EditorContentActivity extends BaseActivity {

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_editor_message);

        mTitleBar.setVisibility(View.VISIBLE);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and session resume here pair with the page end and pause in onPause, so each
        // visible span is counted under this class name.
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
