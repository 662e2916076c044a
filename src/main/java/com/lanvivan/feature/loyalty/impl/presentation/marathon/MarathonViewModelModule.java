/*
 * Registers MarathonViewModel in Hilt's view-model key set through a static map-entry provider.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MarathonViewModelModule {

    private MarathonViewModelModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MarathonViewModel.class)
    public static boolean provideMarathonEnabled() {
        // The key set uses only the lazy class key; the true value carries nothing.
        return true;
    }
}
