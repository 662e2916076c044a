/*
 * Contributes true to Hilt's view model key set under a lazy class key for B; it is static-only
 * and cannot be instantiated.
 */
package app.viewmodel.launch;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BViewModelModule {
    private BViewModelModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(B.class)
    public static boolean provideEnabled() {
        return true;
    }
}
