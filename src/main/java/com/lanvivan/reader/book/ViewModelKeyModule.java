/*
 * Dagger provider method contributing the value true into a map keyed by X3_2's class and marked
 * as part of HiltViewModelMap's key set. LazyClassKey keys the entry by class name rather than a
 * loaded Class object.
 */
package com.lanvivan.reader.book;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelKeyModule {
  /**
   * Private constructor, so the provider is reachable only as a static method.
   */
  private ViewModelKeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(X3_2.class)
  @HiltViewModelMap.KeySet
  public static boolean provideEnabled() {
    // The constant true is the map value for the X3_2 key.
    return true;
  }
}
