/*
 * Runs the address form's two server calls on the IO scheduler and delivers their results on the
 * main thread. A nonzero errcode sends the server's errmsg to showError, a network failure sends a
 * fixed message, and otherwise the data goes to the view.
 */
package com.spark.peak.addaddress;

import com.spark.peak.data.remote.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddAddressPresenter {

    private final AddAddressContract.View view;
    private final ApiService api;

    @Inject
    public AddAddressPresenter(AddAddressContract.View view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    /**
     * level is not sent to the server; it only travels back with the result, so the form knows
     * which spinner the list fills.
     */
    public void getRegions(int level, String parentId) {
        api.regions(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showRegions(level, bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }

    public void saveAddress(Map<String, String> fields) {
        api.saveAddress(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.onSaved(bean.data);
                    }
                }, e -> view.showError("网络连接失败"));
    }
}
