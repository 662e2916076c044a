package com.lanvivan.reader.book.feature.blocknote.list;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlocknoteListViewModelModule {
  private BlocknoteListViewModelModule() {}

  /**
   * Registers BlocknoteListViewModel in Hilt's view model key set; only the key is used, not the value.
   */
  @LazyClassKey(BlocknoteListViewModel.class)
  @Provides
  @IntoMap
  @HiltViewModelMap.KeySet
  public static boolean provideBlocknoteListViewModelKey() {
    // Only the key matters; the boolean value carries no meaning.
    return true;
  }
}
