/*
 * Dagger module that contributes true under the SerialEpisodesViewModel class key into Hilt's view
 * model key set, resolving the class key lazily.
 */
package app.serial.episodes;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelEnabledModule {
  /**
   * The private constructor means the module is used only through its static provider.
   */
  private ViewModelEnabledModule() {}

  @Provides
  @IntoMap
  @LazyClassKey(SerialEpisodesViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideEnabled() {
    return true;
  }
}
