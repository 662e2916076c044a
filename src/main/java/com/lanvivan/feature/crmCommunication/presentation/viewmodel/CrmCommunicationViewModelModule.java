/*
 * Dagger module that adds the value true to Hilt's view-model key set under a lazy class key for
 * CrmCommunicationViewModel.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CrmCommunicationViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(CrmCommunicationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    // Only the map entry's key matters here; the boolean is a fixed placeholder value.
    return true;
  }

  /**
   * The private constructor keeps the module static-only.
   */
  private CrmCommunicationViewModelModule() {
  }
}
