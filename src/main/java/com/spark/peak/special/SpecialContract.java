/*
 * What SpecialPresenter reports to the levels screen: either the loaded levels or an error text.
 */
package com.spark.peak.special;

import com.spark.peak.bean.SpecialBean;

import java.util.List;

public interface SpecialContract {

    interface View {

        void showLevels(List<SpecialBean> levels);

        void showError(String msg);
    }
}
