/*
 * Dagger module whose single provider puts RecapFeedbackViewModel's lazily resolved class key,
 * mapped to true, into Hilt's ViewModel key set.
 */
package com.lanvivan.recap.impl.presentation.feedback;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackViewModelModule {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RecapFeedbackViewModel.class)
    public static boolean provideViewModelEnabled() {
        return true;
    }

    private FeedbackViewModelModule() {
    }
}
