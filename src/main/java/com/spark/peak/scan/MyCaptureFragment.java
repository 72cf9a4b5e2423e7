/*
 * Extends the library capture fragment to forward each decode outcome to a ScanCallback set by the
 * host. A result with non-empty text goes to onScanResult. A null result or empty text goes to
 * onScanCancelled, and nothing is forwarded while no listener is set.
 */
package com.spark.peak.scan;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class MyCaptureFragment extends CaptureFragment {
    private ScanCallback resultListener;
    //重写该方法
    @Override
    public com.uuzuche.lib_zxing.activity.a_2.a_3 b() {
        return getResultListener();
    }


    @Override
    public void a(Result result, Bitmap barcode) {
        // The superclass handling runs before the listener, which may finish the host activity.
        super.a(result, barcode);
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            if (resultListener != null) {
                resultListener.onScanResult(barcode, result);
            }
        } else {
            if (resultListener != null) {
                resultListener.onScanCancelled();
            }
        }
    }

    public ScanCallback getResultListener() {
        return resultListener;
    }

    public void setResultListener(ScanCallback resultListener) {
        this.resultListener = resultListener;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
