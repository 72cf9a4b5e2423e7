package com.spark.peak.utils;

import android.app.Activity;

import com.spark.peak.data.remote.api.RetrofitClient;
import com.spark.peak.main.MainContract;
import com.spark.peak.main.MainPresenter;

/** Asks the server for the newest version; the activity (the main screen) offers it when it is newer. */
public class UpdateChecker {

    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void check(Activity activity) {
        new MainPresenter((MainContract.View) activity, RetrofitClient.getApiService()).requestData(1);
    }
}
