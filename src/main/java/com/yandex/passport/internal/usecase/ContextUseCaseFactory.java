/*
 * Dagger factory for ContextUseCase, built from an Android Context, a CoroutineDispatchers and a
 * ContextReporter. The constructor or create stores the three raw providers, and every get reads
 * them again and passes the cast values straight to newInstance.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.ContextReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextUseCaseFactory implements Factory {
  private final Provider contextProvider;

  private final Provider coroutineProvider;

  /**
   * Despite its name, its value is cast to ContextReporter.
   */
  private final Provider loggingReporterProvider;

  public ContextUseCaseFactory(Provider contextProvider,
      Provider coroutineProvider, Provider loggingReporterProvider) {
    this.contextProvider = contextProvider;
    this.coroutineProvider = coroutineProvider;
    this.loggingReporterProvider = loggingReporterProvider;
  }

  @Override
  public ContextUseCase get() {
    // Every get builds a separate ContextUseCase from whatever Context the provider returns.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (ContextReporter) loggingReporterProvider.get());
  }

  public static ContextUseCaseFactory create(Provider contextProvider,
      Provider coroutineProvider, Provider loggingReporterProvider) {
    return new ContextUseCaseFactory(contextProvider, coroutineProvider, loggingReporterProvider);
  }

  public static ContextUseCase newInstance(Context context, CoroutineDispatchers coroutine,
      ContextReporter loggingReporter) {
    return new ContextUseCase(context, coroutine, loggingReporter);
  }
}
