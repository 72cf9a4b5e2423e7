/*
 * Dagger injects AddBookActivity from this, taking context and ApiService from AppComponent.
 */
package com.spark.peak.addbook;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AddBookModule.class)
public interface AddBookComponent {

    void inject(AddBookActivity activity);
}
