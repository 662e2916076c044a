/*
 * Dagger factory that supplies a SharedBitmapLruCache by taking a BitmapCacheHolder from its
 * provider and passing it to SdkModule2.INSTANCE.provideImageManager through the static
 * provideImages.
 */
package com.yandex.messaging.sdk;

import app.telemetry2.BitmapCacheHolder;

import com.yandex.images.SharedBitmapLruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImagesProvidesFactory implements Factory<SharedBitmapLruCache> {
  private final Provider<BitmapCacheHolder> sourceProvider;

  private ImagesProvidesFactory(Provider<BitmapCacheHolder> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SharedBitmapLruCache get() {
    // Nothing is cached in this factory; each get fetches the holder and calls the module again.
    return provideImages(sourceProvider.get());
  }

  public static ImagesProvidesFactory create(Provider<BitmapCacheHolder> sourceProvider) {
    return new ImagesProvidesFactory(sourceProvider);
  }

  public static SharedBitmapLruCache provideImages(BitmapCacheHolder source) {
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideImageManager(source));
  }
}
