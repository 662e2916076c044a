/*
 * Dagger module that puts a true entry, under the lazy class key P, into Hilt's view-model key-set
 * map; the private constructor blocks instantiation.
 */
package com.lanvivan.app.audio2.ui;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Player2ViewModelModule {
  private Player2ViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(P.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelEntry() {
    return true;
  }
}
