package com.spark.peak;

import android.content.Context;

import com.spark.peak.data.remote.api.ApiService;

import dagger.Component;

/**
 * What every screen's component takes from the application: the context and the server's API.
 */
@Component(modules = AppModule.class)
public interface AppComponent {

    Context context();

    ApiService apiService();
}
