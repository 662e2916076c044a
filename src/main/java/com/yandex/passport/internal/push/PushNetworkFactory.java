/*
 * Builds a PictureIdToBitmapMapper from a Context and FrontendUrls, each fetched from its provider
 * when get runs. Every call produces a new mapper, and newInstance does the same from resolved
 * values.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.internal.network.FrontendUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNetworkFactory implements Factory<PictureIdToBitmapMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<FrontendUrls> frontendUrlsProvider;

  public PushNetworkFactory(Provider<Context> contextProvider,
      Provider<FrontendUrls> frontendUrlsProvider) {
    this.contextProvider = contextProvider;
    this.frontendUrlsProvider = frontendUrlsProvider;
  }

  @Override
  public PictureIdToBitmapMapper get() {
    // The Context provider is read before the FrontendUrls provider, following Java's
    // left-to-right argument evaluation.
    return newInstance(contextProvider.get(), frontendUrlsProvider.get());
  }

  public static PushNetworkFactory create(Provider<Context> contextProvider,
      Provider<FrontendUrls> frontendUrlsProvider) {
    return new PushNetworkFactory(contextProvider, frontendUrlsProvider);
  }

  public static PictureIdToBitmapMapper newInstance(Context context, FrontendUrls frontendUrls) {
    return new PictureIdToBitmapMapper(context, frontendUrls);
  }
}
