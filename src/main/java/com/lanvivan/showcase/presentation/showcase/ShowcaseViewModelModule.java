package com.lanvivan.showcase.presentation.showcase;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShowcaseViewModelModule {
    private ShowcaseViewModelModule() {
    }

    /**
     * Hilt reads only this key to learn that ShowcaseViewModel is a Hilt view model, so the boolean is always
     * true.
     */
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ShowcaseViewModel.class)
    @Provides
    public static boolean provideShowcaseViewModelKey() {
        return true;
    }
}
