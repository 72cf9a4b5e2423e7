/*
 * Supplies the application's context and the server API to the app component; the API comes from
 * RetrofitClient's static getter rather than being built here.
 */
package com.spark.peak;

import android.content.Context;

import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.data.remote.api.RetrofitClient;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    ApiService provideApiService() {
        return RetrofitClient.getApiService();
    }
}
