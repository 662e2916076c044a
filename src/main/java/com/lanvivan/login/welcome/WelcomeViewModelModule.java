package com.lanvivan.login.welcome;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WelcomeViewModelModule {

    /**
     * Registers WelcomeViewModel among Hilt view model keys; the class is loaded lazily, by name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideWelcomeViewModelEntry() {
        return true;
    }

    private WelcomeViewModelModule() {
    }
}
