/*
 * Registers LoyaltyViewModel in Hilt's view-model key set through a static map-entry provider.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyScreenViewModelModule 
{
    private LoyaltyScreenViewModelModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LoyaltyViewModel.class)
    public static boolean provideLoyaltyScreenEnabled() {
        // The key set uses only the lazy class key; the true value carries nothing.
        return true;
    }
}
