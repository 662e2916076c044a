package com.lanvivan.meldedor.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeldedorViewModelKeyModule {
  private MeldedorViewModelKeyModule() {
  }
  /**
   * Registers MeldedorViewModel in the Hilt view model key set; the boolean value itself is never
   * significant.
   */
  @Provides
  @IntoMap
  @LazyClassKey(MeldedorViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideMeldedorViewModelKey() {
    return true;
  }
}
