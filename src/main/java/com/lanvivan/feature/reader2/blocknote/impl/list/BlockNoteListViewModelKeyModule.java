/*
 * Adds a map entry, keyed lazily by BlocknoteListViewModel's class with the value true, to Hilt's
 * ViewModel key set. This marks that view model as one Hilt provides.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlockNoteListViewModelKeyModule {
  private BlockNoteListViewModelKeyModule() {}

  @Provides
  @IntoMap
  @LazyClassKey(BlocknoteListViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideEnabled() { return true; }
}
