package com.spark.peak.scan;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.a_2;

/**
 * What the scanner reports: a decoded code, a decoded text, or nothing read.
 */
public interface ScanCallback extends a_2.a_3 {

    void onScanResult(Bitmap bitmap, Result result);

    void onScanResultText(Bitmap bitmap, String text);

    void onScanCancelled();
}
