/*
 * A WebView that shows HTML strings as display-only content: it ignores touches, lays text out in
 * a single column, runs JavaScript and keeps link navigation inside itself.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {



    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }


    // 不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touch events unconsumed, so they go to the parent and the page is
        // not scrolled or tapped by touch.
        return false;
    }

    private void init() {
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setJavaScriptEnabled(true);  //支持js
        // 设置webView显示内容链接自动由webView加载
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads the link in this same view and returns true, so the system does not hand
                // the link elsewhere.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    public void setText(String htmlText) {
        // The base URL is null, so relative links in the HTML have no base to resolve against.
        loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
    }
}
