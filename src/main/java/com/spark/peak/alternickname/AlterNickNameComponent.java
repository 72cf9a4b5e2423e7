/*
 * Injects the nickname screen with a presenter built from the app's API and this package's module.
 */
package com.spark.peak.alternickname;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AlterNickNameModule.class)
public interface AlterNickNameComponent {

    void inject(AlterNickNameActivity activity);
}
