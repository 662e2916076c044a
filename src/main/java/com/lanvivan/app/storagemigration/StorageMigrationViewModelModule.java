package com.lanvivan.app.storagemigration;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers the view model's key in Hilt's view model map.
 */
public final class StorageMigrationViewModelModule {
  private StorageMigrationViewModelModule() {
  }

  /**
   * Contributes a map key marking this view model as injectable; the boolean value itself carries
   * no meaning.
   */
  @Provides
  @IntoMap
  @LazyClassKey(StorageMigrationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
