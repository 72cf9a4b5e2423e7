/*
 * Shows a notice screen before a listening-and-speaking test. Its start button launches
 * SpecialTrainingActivity in the "fangzhen" test mode and forwards the paperId this screen was
 * started with. Page views are reported to MobclickAgent from onResume and onPause.
 */
package com.spark.peak.listenspeak.explain;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.listenspeak.specialtraining.SpecialTrainingActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 听说测评-解释说明
 */
public class ExplainActivity extends BaseActivity {

    private String paperId;

    /**
     * 注入dagger
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * 标题设置
     */
    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("温馨提示");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explain;
    }

    @OnClick(R.id.btn_start)
    public void start(View view) {
        Intent intent = new Intent(this, SpecialTrainingActivity.class);
        intent.putExtra("testType", "fangzhen");
        // Passes the caller's paperId straight through. If the starting intent lacks it, null is
        // forwarded.
        intent.putExtra("paperId", getIntent().getStringExtra("paperId"));
        startActivity(intent);
    }

    @Override public void onResume() {
        super.onResume();
        // The page start/end and resume/pause calls must stay paired so MobclickAgent can time the
        // page, keyed by its simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
