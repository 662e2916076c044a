/*
 * Contributes BlocknoteViewModel's class key, with the value true, to Hilt's view model key set;
 * the module class itself has no instances.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlocknoteViewModelModule {
  private BlocknoteViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(BlocknoteViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
