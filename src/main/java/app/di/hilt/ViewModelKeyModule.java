/*
 * Dagger module that adds ProfileViewModel's lazy class key to Hilt's view-model key set, mapping
 * that key to true; its private constructor leaves only static use.
 */
package app.di.hilt;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideHiltViewModelKey() {
        return true;
    }
}
