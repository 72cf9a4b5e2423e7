package com.spark.peak.fastlogin;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(FastLoginActivity activity);
}
