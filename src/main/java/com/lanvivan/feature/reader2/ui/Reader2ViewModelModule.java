/*
 * Adds an entry, keyed lazily by class s, to the map Hilt marks as its view model key set. The
 * value true only records that the key is present.
 */
package com.lanvivan.feature.reader2.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Reader2ViewModelModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(s.class)
    public static boolean provideHiltViewModelKey() {
        return true;
    }

    private Reader2ViewModelModule() {
    }
}
