/*
 * Registers CreatePostViewModel's class as a key in Hilt's view-model key set through a Dagger map
 * multibinding; the boolean value only marks the entry.
 */
package app.createpost;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HiltViewModelKeysModule {

    private HiltViewModelKeysModule() {
    }

    @LazyClassKey(CreatePostViewModel.class)
    @HiltViewModelMap.KeySet()
    @IntoMap()
    @Provides()
    public static boolean provideViewModelKey() {
        return true;
    }
}
