package com.lanvivan.app.bookshelf.overview;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated Dagger module that binds this {@link BookshelfViewModel} into {@link HiltViewModelMap}s.
 */
public final class BookshelfViewModelModule {
  /**
   * Holds only static provider methods and is never instantiated.
   */
  private BookshelfViewModelModule() {
  }

  /**
   * The key is the view model class itself; the boolean value only marks membership in the Hilt
   * view model key set.
   */
  @LazyClassKey(BookshelfViewModel.class)
  @HiltViewModelMap.KeySet
  @Provides
  @IntoMap
  public static boolean provideBookshelfViewModelIntoMap() {
    return true;
  }
}
