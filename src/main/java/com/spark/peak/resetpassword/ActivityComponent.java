/*
 * A Dagger component that injects both password screens, taking the view from FeedBackModule and
 * all other bindings from AppComponent.
 */
package com.spark.peak.resetpassword;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface ActivityComponent {

    void inject(ResetPasswordActivity activity);

    void inject(SetPasswordActivity activity);
}
