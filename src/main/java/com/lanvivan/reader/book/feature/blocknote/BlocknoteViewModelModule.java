/*
 * Registers BlocknoteViewModel, keyed lazily by class, in Hilt's view model key set; the private
 * constructor keeps the module static-only.
 */
package com.lanvivan.reader.book.feature.blocknote;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlocknoteViewModelModule {
  private BlocknoteViewModelModule() {}

  @LazyClassKey(BlocknoteViewModel.class)
  @Provides
  @IntoMap
  @HiltViewModelMap.KeySet
  public static boolean provideBlocknoteViewModelKey() {
    return true;
  }
}
