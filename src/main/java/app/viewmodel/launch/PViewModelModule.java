/*
 * Contributes true to Hilt's view model key set under a lazy class key for p; it is static-only
 * and cannot be instantiated.
 */
package app.viewmodel.launch;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PViewModelModule {
    private PViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(p.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
        return true;
    }
}
