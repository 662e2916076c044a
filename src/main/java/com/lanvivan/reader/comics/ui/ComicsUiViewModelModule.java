package com.lanvivan.reader.comics.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt multibinding that adds ComicsReaderViewModel to the key set Hilt consults when a ViewModel
 * is requested by class.
 */
public final class ComicsUiViewModelModule {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ComicsReaderViewModel.class)
    public static boolean provideViewModelEnabled() {
        return true;
    }

    private ComicsUiViewModelModule() {
    }
}
