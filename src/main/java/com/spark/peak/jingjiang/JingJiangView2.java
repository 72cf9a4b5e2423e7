package com.spark.peak.jingjiang;

import android.view.View;

import java.util.List;

/** Opens a question's pictures large: one of a list, or a single one. */
public interface JingJiangView2 {

    void openPreviewList(View sharedView, List<String> data, int position);

    void openPreview(View sharedView, String data);
}
