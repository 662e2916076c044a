/*
 * Dagger factory that creates a new WebCardSlothUi on each get(), pairing the Activity from one
 * provider with the WebCardPresenter from another.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardSlothUiFactory implements Factory<WebCardSlothUi> {
    private final Provider<Activity> activityProvider;
    private final Provider<WebCardPresenter> presenterProvider;

    public WebCardSlothUiFactory(Provider<Activity> provider, Provider<WebCardPresenter> provider2) {
        this.activityProvider = provider;
        this.presenterProvider = provider2;
    }

    @Override // javax.inject.Provider
    public WebCardSlothUi get() {
        // The Activity is resolved before the presenter, and both providers are queried on every
        // call, so nothing is cached here.
        return newInstance(this.activityProvider.get(), this.presenterProvider.get());
    }

    public static WebCardSlothUiFactory create(Provider<Activity> provider, Provider<WebCardPresenter> provider2) {
        return new WebCardSlothUiFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both values.
     */
    public static WebCardSlothUi newInstance(Activity activity, WebCardPresenter webCardPresenter) {
        return new WebCardSlothUi(activity, webCardPresenter);
    }
}
