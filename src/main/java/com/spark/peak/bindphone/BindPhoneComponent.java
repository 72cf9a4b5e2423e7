/*
 * Dagger component that injects BindPhoneActivity from AppComponent alone, with no screen module.
 */
package com.spark.peak.bindphone;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BindPhoneComponent {

    void inject(BindPhoneActivity activity);
}
