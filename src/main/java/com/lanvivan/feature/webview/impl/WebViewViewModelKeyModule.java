/*
 * Adds WebViewViewModel to Hilt's view model key set, using a map binding keyed lazily by class.
 */
package com.lanvivan.feature.webview.impl;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewViewModelKeyModule {
  private WebViewViewModelKeyModule() {
  }
  @Provides
  @IntoMap
  @LazyClassKey(WebViewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideWebViewViewModelKey() {
    // The entry is identified by its class key; this module does nothing with the boolean.
    return true;
  }
}
