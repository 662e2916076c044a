/*
 * Dagger factory that constructs a new StickerStorage from the app database and a context on each
 * get, reading both providers at call time. create only stores the providers; newInstance builds
 * the storage straight from values the caller already holds.
 */
package com.yandex.messaging.internal.storage.stickers;

import android.content.Context;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerStorageFactory implements Factory<StickerStorage> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  private StickerStorageFactory(Provider<AppDatabase> dbProvider,
      Provider<Context> contextProvider) {
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StickerStorage get() {
    // Each call builds a separate StickerStorage; nothing here caches the result.
    return newInstance(dbProvider.get(), contextProvider.get());
  }

  public static StickerStorageFactory create(Provider<AppDatabase> dbProvider,
      Provider<Context> contextProvider) {
    return new StickerStorageFactory(dbProvider, contextProvider);
  }

  public static StickerStorage newInstance(AppDatabase db, Context context) {
    return new StickerStorage(db, context);
  }
}
