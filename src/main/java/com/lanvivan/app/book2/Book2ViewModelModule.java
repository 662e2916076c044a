/*
 * A module that cannot be instantiated and contributes one entry, true, to Hilt's view model key
 * set, keyed lazily by the class o.
 */
package com.lanvivan.app.book2;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Book2ViewModelModule {
  private Book2ViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(o.class)
  @HiltViewModelMap.KeySet
  public static boolean provideBook2ViewModelKey() {
    return true;
  }
}
