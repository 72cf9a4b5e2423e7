package com.spark.peak;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.spark.peak.data.remote.api.RetrofitClient;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: starts the libraries the screens use and builds the Dagger {@link AppComponent}.
 * Its static state is the login flag, which a stored user keeps across starts.
 */
public class PeakApplication extends Application {

    public static boolean isLogin;
    public static int gradeState;
    /** 1: the user's books changed, the books tab reloads them; 2: it clears them; -1: seen. */
    public static int bookRefreshFlag;

    private static Context context;
    private AppComponent appComponent;
    private boolean bindState;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        // Pictures come through the picture client; buffer memory needs none of Fresco's native libraries.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, new RetrofitClient(this).getPictureClient())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        JPushInterface.init(this);
        isLogin = !TextUtils.isEmpty(new SPUtils("user").getString("id"));
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static Context getContext() {
        return context;
    }

    /** Whether a network is connected now. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void setBindState(boolean bindState) {
        this.bindState = bindState;
    }
}
