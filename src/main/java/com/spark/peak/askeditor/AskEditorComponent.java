/*
 * Dagger component that injects AskEditorActivity from AppComponent's bindings plus
 * AskEditorModule's view.
 */
package com.spark.peak.askeditor;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AskEditorModule.class)
public interface AskEditorComponent {

    void inject(AskEditorActivity activity);
}
