package com.lanvivan.feature.paywall.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Marks the view model class PlusPaywallViewModel as injectable through the view model key set; not instantiable.
 */
public final class PaywallViewModelModule {
  private PaywallViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(PlusPaywallViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    // The boolean value is only a map placeholder; the class key carries the meaning.
    return true;
  }
}
