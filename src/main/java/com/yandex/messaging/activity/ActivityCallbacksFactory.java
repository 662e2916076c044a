/*
 * Produces the Navigator for an activity by passing the provided BaseActivity to
 * ActionError.Companion.provideNavigator.
 */
package com.yandex.messaging.activity;

import chat.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityCallbacksFactory implements Factory<Navigator> {
    private final Provider<BaseActivity> provider;

    private ActivityCallbacksFactory(Provider<BaseActivity> provider) {
        this.provider = provider;
    }

    public static ActivityCallbacksFactory create(Provider<BaseActivity> provider) {
        return new ActivityCallbacksFactory(provider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if provideNavigator returns null.
     */
    public static Navigator newInstance(BaseActivity baseActivity) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideNavigator(baseActivity));
    }

    @Override
    public Navigator get() {
        // Resolves the BaseActivity again on each call, so no Navigator is cached here.
        return newInstance((BaseActivity) provider.get());
    }
}
