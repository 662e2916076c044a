/*
 * Adds m.class to Hilt's view-model key set through a lazy class-keyed map multibinding whose
 * value is always true.
 */
package app.di.viewmodel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LazyClassKeyModule {

    /**
     * A private constructor keeps the class from being instantiated.
     */
    private LazyClassKeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(m.class)
    @HiltViewModelMap.KeySet
    public static boolean isLazyClassKeyEnabledInMain() {
        return true;
    }
}
