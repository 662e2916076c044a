/*
 * Dagger module whose single provider maps RecapFlowViewModel's lazily resolved class key to true
 * in Hilt's key-set map.
 */
package com.lanvivan.recap.impl.presentation;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Adds RecapFlowViewModel to Hilt's ViewModel key set.
 */
public final class RecapViewModelModule {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RecapFlowViewModel.class)
    public static boolean provideViewModelEnabled() {
        return true;
    }

    /**
     * Not instantiable; Dagger calls the static provider.
     */
    private RecapViewModelModule() {
    }
}
