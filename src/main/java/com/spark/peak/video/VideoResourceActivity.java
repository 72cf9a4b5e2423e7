/*
 * Sets the title bar from the ResBean extra, then picks a local file or a server URL and starts a
 * VideoView with the system playback controls.
 */
package com.spark.peak.video;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.ResBean;
import com.spark.peak.data.remote.api.RetrofitClient;
import com.spark.peak.utils.FileUtils2;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Plays a book's video resource (extras "resBean", "bookName"): the downloaded file when there is one,
 * else from the server.
 */
public class VideoResourceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_resource;
    }

    @Override
    protected void initViews() {
        // A missing resBean extra makes the next line throw.
        ResBean resBean = getIntent().getParcelableExtra("resBean");
        mTitleBarCenterTxt.setText(resBean.resName);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        // isFile() is false when nothing exists at the path FileUtils2 gives for these arguments,
        // and playback then streams from the network.
        File file = FileUtils2.getResourceFile(8, getIntent().getStringExtra("bookName"), resBean.resName);
        // downloadUrl is resolved against the base URL, so a relative path becomes absolute and an
        // absolute URL stays as it is; if it cannot be resolved, resolve returns null and toString
        // throws.
        Uri uri = file.isFile() ? Uri.fromFile(file) : Uri.parse(HttpUrl.get(RetrofitClient.baseUrl(this)).resolve(resBean.downloadUrl).toString());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
