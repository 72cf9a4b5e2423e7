/*
 * Dagger component that injects FeedBackActivity using FeedBackModule's view and AppComponent's
 * dependencies.
 */
package com.spark.peak.feedback;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface FeedBackComponent {

    void inject(FeedBackActivity activity);
}
