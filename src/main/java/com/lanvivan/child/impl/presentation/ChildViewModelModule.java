/*
 * Adds ChildModeViewModel's lazy class key to Hilt's ViewModel key set; the true value only marks
 * presence, and the private constructor keeps the module static-only.
 */
package com.lanvivan.child.impl.presentation;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChildViewModelModule {
  private ChildViewModelModule() {
  }

  @HiltViewModelMap.KeySet
  @Provides
  @IntoMap
  @LazyClassKey(ChildModeViewModel.class)
  public static boolean provideViewModelMapEntry() {
    return true;
  }
}
