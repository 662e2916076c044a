/*
 * Adds ImpressionSecondViewModel's class key to Hilt's view model key set; the returned boolean
 * carries no data, only the key's presence in the map matters.
 */
package com.lanvivan.app.viewmodels.impression;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers the view model's key in Hilt's view model map.
 */
public final class ImpressionSecondViewModelModule {
  private ImpressionSecondViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(ImpressionSecondViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
