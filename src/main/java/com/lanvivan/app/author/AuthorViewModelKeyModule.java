/*
 * Contributes a map entry keyed lazily by AuthorViewModel's class with the value true, adding that
 * ViewModel to Hilt's view-model key set.
 */
package com.lanvivan.app.author;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthorViewModelKeyModule {
  private AuthorViewModelKeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(AuthorViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide_com_lanvivan_app_author_AuthorViewModel() {
    return true;
  }
}
