/*
 * Adds an entry keyed by NightModeViewModel to Hilt's view-model key set; the boolean true only
 * marks the class as present.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * ViewModel bindings
 */
public final class SettingsViewModelModule {

    private SettingsViewModelModule() {
    }

    /**
     * LazyClassKey keys the entry by class name rather than by a loaded Class object.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NightModeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelEntry() {
        return true;
    }
}
