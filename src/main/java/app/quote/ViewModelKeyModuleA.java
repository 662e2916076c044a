/*
 * Contributes an entry keyed by class A, loaded lazily, to Hilt's view model key set; the static
 * provider supplies true as the entry's value.
 */
package app.quote;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelKeyModuleA {

  private ViewModelKeyModuleA() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(A.class)
  @HiltViewModelMap.KeySet
  public static boolean provideKeySetEntry() {
    return true;
  }
}
