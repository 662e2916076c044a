/*
 * Dagger module that contributes true to Hilt's view-model key set, keyed lazily by
 * CrmWebViewViewModel.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CrmSecondViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(CrmWebViewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    // A constant value; the class key carries the information.
    return true;
  }

  private CrmSecondViewModelModule() {
  }
}
