/*
 * Dagger factory that hands out the Activity held by a WebCardModule. Both get() and the static
 * provideActivity read webCardModule.getActivity(). A null result throws from
 * checkNotNullFromProvides instead of being injected.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardActivityFactory implements Factory<Activity> {
    private final WebCardModule component;

    public WebCardActivityFactory(WebCardModule webCardModule) {
        this.component = webCardModule;
    }

    @Override // javax.inject.Provider
    public Activity get() {
        return provideActivity(this.component);
    }

    public static WebCardActivityFactory create(WebCardModule webCardModule) {
        return new WebCardActivityFactory(webCardModule);
    }

    /**
     * Static form of get() that works straight from a module, without a factory instance.
     */
    public static Activity provideActivity(WebCardModule webCardModule) {
        return Preconditions.checkNotNullFromProvides(webCardModule.getActivity());
    }
}
