package com.lanvivan.recap.impl.presentation.recap;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Adds RecapViewModel to Hilt's ViewModel key set, so the Hilt factory can build it.
 */
public final class RecapScreenViewModelModule {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RecapViewModel.class)
    public static boolean provideViewModelEnabled() {
        return true;
    }

    private RecapScreenViewModelModule() {
    }
}
