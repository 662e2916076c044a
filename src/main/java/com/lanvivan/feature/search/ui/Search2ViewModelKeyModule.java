/*
 * Hilt module that adds Search2ViewModel's class to the view model key set.
 */
package com.lanvivan.feature.search.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers Search2ViewModel in Hilt's view model key set.
 */
public final class Search2ViewModelKeyModule {
    private Search2ViewModelKeyModule() {}

    /**
     * The map entry's key, Search2ViewModel's class, is what registers it; the value is always
     * true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(Search2ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideSearch2ViewModelKey() {
        return true;
    }
}
