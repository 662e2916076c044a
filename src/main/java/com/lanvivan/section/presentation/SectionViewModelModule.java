/*
 * Dagger module whose single provider adds SectionViewModel's lazily resolved class key, mapped to
 * true, to Hilt's ViewModel key set.
 */
package com.lanvivan.section.presentation;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionViewModelModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SectionViewModel.class)
    public static boolean provideViewModelEnabled() {
        return true;
    }

    private SectionViewModelModule() {
    }
}
