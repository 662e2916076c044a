/*
 * Registers LoyaltyWidgetViewModel in Hilt's ViewModel key set through a map entry keyed lazily by
 * class name.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WidgetViewModelModule {
    private WidgetViewModelModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyWidgetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelEntry() {
        // Only the key matters; the boolean just marks presence.
        return true;
    }
}
