/*
 * Dagger module that contributes true under the AdminsSearchManager class key into Hilt's view
 * model key set, resolving the class key lazily.
 */
package app.lifecycle;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelMapModule {
  /**
   * The private constructor means the module is used only through its static provider.
   */
  private ViewModelMapModule() {}

  @Provides
  @IntoMap
  @LazyClassKey(AdminsSearchManager.class)
  @HiltViewModelMap.KeySet
  public static boolean provideEnabled() {
    return true;
  }
}
