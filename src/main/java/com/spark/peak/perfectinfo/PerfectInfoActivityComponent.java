/*
 * Injects PerfectInfoActivity. The view comes from the MvpPresenter module and the other bindings
 * come from AppComponent.
 */
package com.spark.peak.perfectinfo;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MvpPresenter.class)
public interface PerfectInfoActivityComponent {

    void inject(PerfectInfoActivity activity);
}
