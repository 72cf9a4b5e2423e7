/*
 * Callbacks of the address list presenter: loading text and its end, errors, the fetched
 * addresses, and whether a delete or an edit succeeded.
 */
package com.spark.peak.address;

import com.spark.peak.bean.AddressBean;

import java.util.List;

public interface AddressContract {

    interface AskEditorView {

        void showMessage(String message);

        void hideLoading();

        void showError(String message);

        void showAddresses(List<AddressBean> list);

        void onDeleteResult(Boolean success);

        void onEditResult(Boolean success);
    }
}
