/*
 * Uploads one photo for question search and passes the answer list to the view. The loading
 * message is hidden on both paths, and any failure goes to showErrorAndExit.
 */
package com.spark.peak.afanti;

import com.spark.peak.data.remote.api.ApiService;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AFanTiPresenter {

    private final AFanTiContract.View2 view;
    private final ApiService api;

    @Inject
    public AFanTiPresenter(AFanTiContract.View2 view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /** Sends the photo at filePath; the server answers the questions whose picture it is. */
    public void query(String filePath) {
        view.showLoading("正在查询");
        // The file is sent as a JPEG request body, and OkHttp reads it only when the request is
        // written on the IO thread, so a missing file shows up in the failure branch.
        api.photoSearch(RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showErrorAndExit(bean.errmsg);
                    } else {
                        view.showResults(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showErrorAndExit("网络连接失败");
                });
    }
}
