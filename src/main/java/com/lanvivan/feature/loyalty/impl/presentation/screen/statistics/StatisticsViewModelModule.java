/*
 * Registers DetailedStatisticsViewModel in Hilt's ViewModel key set through a Dagger multibinding
 * keyed lazily by class name.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StatisticsViewModelModule {
    private StatisticsViewModelModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DetailedStatisticsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelEntry() {
        // Only the key matters; the boolean just marks presence.
        return true;
    }
}
