package com.lanvivan.feature.reader2.banner;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers BannerViewModel in the view model key set; not instantiable.
 */
public final class BannerViewModelModule {
  private BannerViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(BannerViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    // Placeholder map value; only the class key matters.
    return true;
  }
}
