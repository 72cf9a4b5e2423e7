/*
 * Shows a banner's linked page full-screen in a WebView, taking the address from the launching
 * intent's content extra and closing on the title bar's back button.
 */
package com.spark.peak.bannerdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.spark.peak.R;

public class BannerDetailActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    private String contentUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        ButterKnife.bind(this);
        // The extra is read only when it is non-empty, so a missing extra leaves contentUrl at its
        // initial value.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            contentUrl = getIntent().getStringExtra("content");
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持Js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(contentUrl);
    }

    /**
     * The title bar's left button is wired to this method through the generated binding.
     */
    @OnClick(R.id.title_bar_left)
    public void back(){
        finish();
    }
}
