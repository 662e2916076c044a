/*
 * A static provider adds one true entry, lazily keyed by the n_2 class, to Hilt's view-model key
 * set; the private constructor blocks instantiation.
 */
package app.di6;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelBindingModule {
    private ViewModelBindingModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(n_2.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
        return true;
    }
}
