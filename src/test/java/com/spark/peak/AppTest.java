package com.spark.peak;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.spark.peak.data.remote.api.RetrofitClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import io.reactivex.schedulers.Schedulers;
import server.PeakServer;

/**
 * Base of the screen tests: one server stand-in per run on a free port of 127.0.0.1, the app pointed at it,
 * and the app's calls to it made in line, their answers handed to the main looper, which click() and toast() run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static PeakServer server;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = PeakServer.start(0);
        }
        // Each Robolectric sandbox (e.g. native graphics) has its own server; the app talks to this test's.
        System.setProperty("peak.base.url", "http://127.0.0.1:" + server.port() + "/");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A picture's bytes, fetched as the app's image loader fetches that address. */
    protected static byte[] picture(String address) throws java.io.IOException {
        OkHttpClient client = new RetrofitClient(RuntimeEnvironment.getApplication()).getPictureClient();
        try (Response response = client.newCall(new Request.Builder().url(address).build()).execute()) {
            return response.body().bytes();
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
