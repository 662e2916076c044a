/*
 * Hilt binding module that contributes true into the view-model key set under a lazily resolved
 * class key for UploadBookViewModel, marking it as a Hilt view model.
 */
package app.books3;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HiltViewModelKeysModule {

    private HiltViewModelKeysModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(UploadBookViewModel.class)
    public static boolean provideEnabled() {
        return true;
    }
}
