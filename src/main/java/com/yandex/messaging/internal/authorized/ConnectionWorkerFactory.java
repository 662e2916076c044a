/*
 * Dagger factory that builds a FilesDownloaderWrapper from eight providers, resolving all of them
 * on each get call and returning a new instance. Several fields are named unlike what they hold,
 * so only their types and the argument order identify them.
 */
package com.yandex.messaging.internal.authorized;

import analytics.RtmReporter;

import android.content.Context;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.net.file.FileCacheManager;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class ConnectionWorkerFactory implements Factory<FilesDownloaderWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<MessagingApi> clientProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<FileCacheManager> fileClientProvider;

  /**
   * Supplies CoroutineDispatchers, the fifth constructor argument.
   */
  private final Provider<CoroutineDispatchers> settingsProvider;

  /**
   * Supplies the ScopeProvider, the sixth argument.
   */
  private final Provider<ScopeProvider> configProvider;

  /**
   * Supplies the RtmReporter, the seventh argument.
   */
  private final Provider<RtmReporter> authProvider;

  /**
   * Supplies the CachedFileChecker, the last argument.
   */
  private final Provider<CachedFileChecker> threadProvider;

  private ConnectionWorkerFactory(Provider<Context> contextProvider,
      Provider<MessagingApi> clientProvider, Provider<Executor> executorProvider,
      Provider<FileCacheManager> fileClientProvider,
      Provider<CoroutineDispatchers> settingsProvider, Provider<ScopeProvider> configProvider,
      Provider<RtmReporter> authProvider, Provider<CachedFileChecker> threadProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
    this.fileClientProvider = fileClientProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public FilesDownloaderWrapper get() {
    // Argument order must match the FilesDownloaderWrapper constructor, since only the types guard
    // it.
    return newInstance(contextProvider.get(), clientProvider.get(), executorProvider.get(), fileClientProvider.get(), settingsProvider.get(), configProvider.get(), authProvider.get(), threadProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static ConnectionWorkerFactory create(Provider<Context> contextProvider,
      Provider<MessagingApi> clientProvider, Provider<Executor> executorProvider,
      Provider<FileCacheManager> fileClientProvider,
      Provider<CoroutineDispatchers> settingsProvider, Provider<ScopeProvider> configProvider,
      Provider<RtmReporter> authProvider, Provider<CachedFileChecker> threadProvider) {
    return new ConnectionWorkerFactory(contextProvider, clientProvider, executorProvider, fileClientProvider, settingsProvider, configProvider, authProvider, threadProvider);
  }

  /**
   * Builds directly from instances; the parameter names carry the same mismatches as the fields.
   */
  public static FilesDownloaderWrapper newInstance(Context context, MessagingApi client,
      Executor executor, FileCacheManager fileClient, CoroutineDispatchers settings,
      ScopeProvider config, RtmReporter auth, CachedFileChecker thread) {
    return new FilesDownloaderWrapper(context, client, executor, fileClient, settings, config, auth, thread);
  }
}
