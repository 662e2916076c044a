package com.lanvivan.feature.paywall.ui.deeplink;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers view model class DeepLinkPaymentViewModel in the view model key set; not instantiable.
 */
public final class DeepLinkViewModelModule {
  private DeepLinkViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(DeepLinkPaymentViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    // Placeholder map value; only the class key matters.
    return true;
  }
}
