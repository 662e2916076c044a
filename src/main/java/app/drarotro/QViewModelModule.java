/*
 * Adds an entry keyed lazily by class q to Hilt's view-model key set; the returned true only marks
 * presence in the multibinding map.
 */
package app.drarotro;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QViewModelModule {

    private QViewModelModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(q.class)
    @HiltViewModelMap.KeySet
    public static boolean provideQEnabled() {
        // Only used to contribute to the multibinding map
        return true;
    }
}
