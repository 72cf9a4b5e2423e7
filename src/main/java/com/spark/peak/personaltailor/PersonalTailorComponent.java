/*
 * Injects PersonalTailorActivity. Its view comes from PersonalTailorModule and the remaining
 * bindings come from AppComponent.
 */
package com.spark.peak.personaltailor;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PersonalTailorModule.class)
public interface PersonalTailorComponent {

    void inject(PersonalTailorActivity activity);
}
