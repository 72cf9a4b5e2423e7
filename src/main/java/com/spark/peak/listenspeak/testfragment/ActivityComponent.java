/*
 * Injects TestFragment from AppComponent plus FeedBackModule, which supplies the fragment as
 * TestContract.MvpView.
 */
package com.spark.peak.listenspeak.testfragment;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface ActivityComponent {

    void inject(TestFragment fragment);
}
