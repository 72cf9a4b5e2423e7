/*
 * One component injects both editor-message activities, each getting AppComponent's bindings and
 * the view the AudioResourcePresenter module supplies.
 */
package com.spark.peak.editormessage;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AudioResourcePresenter.class)
public interface ActivityComponent {

    void inject(EditorMessageActivity activity);

    void inject(EditorDetailsActivity activity);
}
