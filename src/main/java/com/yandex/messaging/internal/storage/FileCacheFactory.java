/*
 * Builds a FileCache from a FileStorageHolder and an Executor. Both are fetched from providers on
 * each get(), so every call yields a new FileCache.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.net.file.FileStorageHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class FileCacheFactory implements Factory<FileCache> {
  private final Provider<FileStorageHolder> fileApiProvider;

  private final Provider<Executor> ioExecutorProvider;

  private FileCacheFactory(Provider<FileStorageHolder> fileApiProvider,
      Provider<Executor> ioExecutorProvider) {
    this.fileApiProvider = fileApiProvider;
    this.ioExecutorProvider = ioExecutorProvider;
  }

  public static FileCacheFactory create(Provider<FileStorageHolder> fileApiProvider,
      Provider<Executor> ioExecutorProvider) {
    return new FileCacheFactory(fileApiProvider, ioExecutorProvider);
  }

  /**
   * Static path for callers that already have the arguments. It can reach FileCache's
   * package-private constructor because it sits in the same package.
   */
  public static FileCache provideFileCache(FileStorageHolder fileApi, Executor ioExecutor) {
    return new FileCache(fileApi, ioExecutor);
  }

  @Override
  public FileCache get() {
    // The factory does not check which Executor it receives. The provider must supply the pool
    // FileCache expects under its "io_thread_pool" qualifier.
    return provideFileCache(fileApiProvider.get(), ioExecutorProvider.get());
  }
}
