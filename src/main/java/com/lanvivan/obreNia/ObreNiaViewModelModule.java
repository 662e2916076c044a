/*
 * Binds ObreNiaViewModel into Hilt's view-model key set under a lazy class key; the provided true
 * value is only a placeholder entry.
 */
package com.lanvivan.obreNia;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ObreNiaViewModelModule {
    private ObreNiaViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ObreNiaViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideObreNiaViewModel() {
        return true;
    }
}
