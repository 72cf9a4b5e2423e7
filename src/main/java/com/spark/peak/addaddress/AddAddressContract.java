/*
 * Callbacks the address presenter makes on the form: region lists by level, the saved address, or
 * an error text.
 */
package com.spark.peak.addaddress;

import com.spark.peak.bean.AddressBean;
import com.spark.peak.bean.RegionBean;

import java.util.List;

public interface AddAddressContract {

    interface View {

        /** level 0 provinces, 1 cities, 2 districts. */
        void showRegions(int level, List<RegionBean> regions);

        void onSaved(AddressBean address);

        void showError(String message);
    }
}
