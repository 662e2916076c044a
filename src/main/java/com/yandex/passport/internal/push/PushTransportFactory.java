/*
 * Builds a PicturePushNotificationBuilder from a Context, a PictureIdToBitmapMapper and a
 * PushIntentProvider. PushNetworkFactory and PushSettingsFactory in this package construct those
 * last two types, but the caller chooses which providers are passed. get resolves the three
 * providers on every call and constructs a new builder.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushTransportFactory implements Factory<PicturePushNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<PictureIdToBitmapMapper> pictureIdToBitmapMapperProvider;

  private final Provider<PushIntentProvider> pushIntentProviderProvider;

  public PushTransportFactory(Provider<Context> contextProvider,
      Provider<PictureIdToBitmapMapper> pictureIdToBitmapMapperProvider,
      Provider<PushIntentProvider> pushIntentProviderProvider) {
    this.contextProvider = contextProvider;
    this.pictureIdToBitmapMapperProvider = pictureIdToBitmapMapperProvider;
    this.pushIntentProviderProvider = pushIntentProviderProvider;
  }

  @Override
  public PicturePushNotificationBuilder get() {
    // Resolves the Context, then the mapper, then the intent provider, following left-to-right
    // argument evaluation; an exception in one stops the rest.
    return newInstance(contextProvider.get(), pictureIdToBitmapMapperProvider.get(), pushIntentProviderProvider.get());
  }

  public static PushTransportFactory create(Provider<Context> contextProvider,
      Provider<PictureIdToBitmapMapper> pictureIdToBitmapMapperProvider,
      Provider<PushIntentProvider> pushIntentProviderProvider) {
    return new PushTransportFactory(contextProvider, pictureIdToBitmapMapperProvider, pushIntentProviderProvider);
  }

  // Same construction for already resolved values, with no checks or caching.
  public static PicturePushNotificationBuilder newInstance(Context context,
      PictureIdToBitmapMapper pictureIdToBitmapMapper, PushIntentProvider pushIntentProvider) {
    return new PicturePushNotificationBuilder(context, pictureIdToBitmapMapper, pushIntentProvider);
  }
}
