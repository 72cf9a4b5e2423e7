package com.spark.peak.data.remote.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's {@link ApiService}. The base URL is the string resource base_url unless the
 * System property peak.base.url is set; the session cookie the server sets is kept in
 * SPUtils("Cookie") and sent on every later call.
 */
public class RetrofitClient {

    private final Context context;

    public RetrofitClient(Context context) {
        this.context = context != null ? context : PeakApplication.getContext();
    }

    public static ApiService getApiService() {
        RetrofitClient client = new RetrofitClient(null);
        return client.getBuilder().client(client.getClient(15)).build().create(ApiService.class);
    }

    /** The server's base URL: System property peak.base.url, else the string resource base_url. */
    public static String baseUrl(Context context) {
        return System.getProperty("peak.base.url", context.getString(R.string.base_url));
    }

    public Retrofit.Builder getBuilder() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * The image loader's client: an address on one of the picture hosts (string array picture_hosts) is
     * fetched by the same path from the server's pictures/ instead, so pictures follow the base URL.
     */
    public OkHttpClient getPictureClient() {
        List<String> hosts = Arrays.asList(context.getResources().getStringArray(R.array.picture_hosts));
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (!hosts.contains(url.host())) {
                return chain.proceed(chain.request());
            }
            HttpUrl pictures = HttpUrl.get(baseUrl(context)).resolve("pictures/");
            return chain.proceed(chain.request().newBuilder().url(pictures.resolve(url.encodedPath().substring(1))).build());
        }).build();
    }

    public OkHttpClient getClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    SPUtils cookies = new SPUtils("Cookie");
                    Request.Builder request = chain.request().newBuilder();
                    String cookie = cookies.getString("cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        request.header("Cookie", cookie);
                    }
                    Response response = chain.proceed(request.build());
                    String setCookie = response.header("Set-Cookie");
                    if (setCookie != null) {
                        cookies.putString("cookie", setCookie.split(";")[0]);
                    }
                    return response;
                })
                .build();
    }
}
