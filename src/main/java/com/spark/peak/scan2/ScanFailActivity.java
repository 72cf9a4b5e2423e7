package com.spark.peak.scan2;

import android.view.View;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;

/**
 * Shown when the scanned code is not a book's. "手动添加" answers 66127, on which the callers open
 * AddBookActivity.
 */
public class ScanFailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_fail;
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("扫描结果");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_add_manually).setOnClickListener(v -> {
            setResult(66127);
            finish();
        });
    }
}
