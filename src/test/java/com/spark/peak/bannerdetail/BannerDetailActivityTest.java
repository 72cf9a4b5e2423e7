/*
 * Checks that the banner page loads the URL passed as its content extra into its WebView, and that
 * the title bar's back control finishes the page.
 */
package com.spark.peak.bannerdetail;

import android.content.Intent;
import android.webkit.WebView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerDetailActivityTest extends AppTest {

    @Test
    public void opensTheContentItIsGiven() {
        // A page on the local test server, built with the server's port.
        String page = "http://127.0.0.1:" + server.port() + "/banner/1";
        BannerDetailActivity a = start(BannerDetailActivity.class, new Intent().putExtra("content", page).putExtra("from", "banner"));
        WebView web = a.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        click(a, R.id.title_bar_left);
        assertTrue(a.isFinishing());
    }
}
