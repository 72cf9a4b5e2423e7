/*
 * One component injects both MessageActivity and MessageDetailsActivity, and each gets the view
 * bound by ActivityModule2.
 */
package com.spark.peak.message;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule2.class)
public interface ActivityComponent {

    void inject(MessageActivity activity);

    void inject(MessageDetailsActivity activity);
}
