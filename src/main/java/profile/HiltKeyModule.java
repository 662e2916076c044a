/*
 * Dagger module whose single provider puts true into the Hilt view-model key set under a lazy
 * class key for i_2. The private constructor keeps the module from being instantiated.
 */
package profile;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HiltKeyModule {
    private HiltKeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(i_2.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
        return true;
    }
}
