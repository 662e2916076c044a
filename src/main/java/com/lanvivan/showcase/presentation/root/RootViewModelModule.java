/*
 * Registers RootShowcaseViewModel in Hilt's view-model key set through a Dagger map binding keyed
 * lazily by that class; the bound value is always the constant true.
 */
package com.lanvivan.showcase.presentation.root;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RootViewModelModule {

    private RootViewModelModule() {
    }

    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RootShowcaseViewModel.class)
    @Provides
    public static boolean provideRootViewModelKey() {
        return true;
    }
}
