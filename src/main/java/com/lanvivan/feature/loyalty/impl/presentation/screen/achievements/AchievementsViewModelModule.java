/*
 * Registers AchievementsViewModel in Hilt's view-model key set through a static map-entry
 * provider; the private constructor blocks instantiation.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AchievementsViewModelModule {

    private AchievementsViewModelModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AchievementsViewModel.class)
    public static boolean provideAchievementsEnabled() {
        // Only the lazy class key is used; the true value carries nothing.
        return true;
    }

}
