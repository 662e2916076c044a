/*
 * Dagger factory that builds a new CachedFileChecker on each get, resolving the FileCacheManager
 * provider at that moment.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.file.FileCacheManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileDataSourceFactory implements Factory<CachedFileChecker> {
  private final Provider<FileCacheManager> fileStoreProvider;

  private FileDataSourceFactory(Provider<FileCacheManager> fileStoreProvider) {
    this.fileStoreProvider = fileStoreProvider;
  }

  public static FileDataSourceFactory create(Provider<FileCacheManager> fileStoreProvider) {
    return new FileDataSourceFactory(fileStoreProvider);
  }

  /**
   * Constructor path for callers that already hold a cache manager; no provider is involved.
   */
  public static CachedFileChecker newInstance(FileCacheManager cacheManager) {
    return new CachedFileChecker(cacheManager);
  }

  @Override
  public CachedFileChecker get() {
    return newInstance(fileStoreProvider.get());
  }
}
