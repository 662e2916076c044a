package com.lanvivan.app.comics;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated Dagger module that binds {@link ComicsViewModel} into {@link HiltViewModelMap}s.
 */
public final class ComicsViewModelModule {
  /**
   * Static providers only; never instantiated.
   */
  private ComicsViewModelModule() {
  }

  /**
   * The class key adds ComicsViewModel to the Hilt view model key set; the true value carries no other meaning.
   */
  @LazyClassKey(ComicsViewModel.class)
  @HiltViewModelMap.KeySet
  @Provides
  @IntoMap
  public static boolean provideComicsViewModelIntoMap() {
    return true;
  }
}
