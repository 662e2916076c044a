/*
 * Contributes true to Hilt's view model key set under a lazy class key for d; it is static-only
 * and cannot be instantiated.
 */
package app.viewmodel.launch;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DViewModelModule {
    private DViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(d.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
        return true;
    }
}
