/*
 * Dagger module that binds the view given at construction as LoginContract.MvpView for
 * LoginPresenter.
 */
package com.spark.peak.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private final LoginContract.MvpView view;

    public LoginModule(LoginContract.MvpView view) {
        this.view = view;
    }

    @Provides
    LoginContract.MvpView provideView() {
        return view;
    }
}
