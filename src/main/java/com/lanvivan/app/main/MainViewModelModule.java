package com.lanvivan.app.main;

import com.lanvivan.app.viewmodels.main.MainActivityViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated Dagger module that binds this {@link MainActivityViewModel} into {@link HiltViewModelMap}s.
 */
public final class MainViewModelModule {
  /**
   * Static providers only; never instantiated.
   */
  private MainViewModelModule() {
  }

  /**
   * Adds MainActivityViewModel to the Hilt view model key set; true is just the marker value.
   */
  @LazyClassKey(MainActivityViewModel.class)
  @HiltViewModelMap.KeySet
  @Provides
  @IntoMap
  public static boolean provideMainViewModelIntoMap() {
    return true;
  }
}
