/*
 * Dagger component that injects MyBookDetailActivity from BookDetailModule and AppComponent's
 * exposed bindings.
 */
package com.spark.peak.mybook.detail;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = BookDetailModule.class)
public interface MyBookDetailComponent {

    void inject(MyBookDetailActivity activity);
}
