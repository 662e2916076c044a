package com.lanvivan.app.language;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated Dagger module that binds this {@link LanguageViewModel} into {@link HiltViewModelMap}s.
 */
public final class ChooseLanguageViewModelModule {
  /**
   * Static providers only; never instantiated.
   */
  private ChooseLanguageViewModelModule() {
  }

  /**
   * Adds LanguageViewModel to the Hilt view model key set; the returned true is only a marker value.
   */
  @LazyClassKey(LanguageViewModel.class)
  @HiltViewModelMap.KeySet
  @Provides
  @IntoMap
  public static boolean provideChooseLanguageViewModelIntoMap() {
    return true;
  }
}
