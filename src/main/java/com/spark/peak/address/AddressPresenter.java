/*
 * Drives the saved-address list through the server API: fetching, deleting and re-saving
 * addresses, each on the IO scheduler with results on the main thread. Only the fetch shows and
 * hides a loading message. Delete and edit report a boolean, and a network failure on any call
 * shows a fixed error text.
 */
package com.spark.peak.address;

import com.spark.peak.data.remote.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter {

    private final AddressContract.AskEditorView view;
    private final ApiService api;

    @Inject
    public AddressPresenter(AddressContract.AskEditorView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    public void getAddresses() {
        view.showMessage("加载中...");
        api.addresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    if (bean.errcode != 0) {
                        view.showError(bean.errmsg);
                    } else {
                        view.showAddresses(bean.data);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showError("网络连接失败");
                });
    }

    public void deleteAddress(String id) {
        // Success needs both errcode 0 and data exactly TRUE; null data, false or a server error
        // all report false without showing errmsg.
        api.deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.onDeleteResult(bean.errcode == 0 && Boolean.TRUE.equals(bean.data)),
                        e -> view.showError("网络连接失败"));
    }

    public void updateAddress(Map<String, String> fields) {
        // Uses the same save endpoint as the add-address form; success depends only on errcode,
        // and the returned address is dropped.
        api.saveAddress(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.onEditResult(bean.errcode == 0),
                        e -> view.showError("网络连接失败"));
    }
}
