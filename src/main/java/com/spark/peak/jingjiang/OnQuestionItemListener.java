package com.spark.peak.jingjiang;

import android.view.View;

import java.util.List;

/** What a row of the question list asks its screen to do. */
public interface OnQuestionItemListener {

    void onQuestionClick(String id, int type, int position);

    void onMarkClick(String id, int position);

    void onImagesClick(View view, List<String> imgUrl, int position);

    void onImageClick(View view, String imgUrl);
}
