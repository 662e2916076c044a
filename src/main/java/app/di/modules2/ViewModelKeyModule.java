/*
 * Hilt module that puts one view model class key into Hilt's view model key set.
 */
package app.di.modules2;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import app.di.modules2.h;

public final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    /**
     * LazyClassKey keys the entry by the class name of h; the value true only marks the key as
     * present.
     */
    @LazyClassKey(h.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    @Provides
    public static boolean provideViewModelEnabled() {
        return true;
    }
}
