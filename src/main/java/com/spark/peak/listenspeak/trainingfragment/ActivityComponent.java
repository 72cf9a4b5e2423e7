/*
 * Injects TrainingFragment from AppComponent plus TrainingModule, which supplies the fragment as
 * TrainingContract.TrainingView.
 */
package com.spark.peak.listenspeak.trainingfragment;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = TrainingModule.class)
public interface ActivityComponent {

    void inject(TrainingFragment fragment);
}
