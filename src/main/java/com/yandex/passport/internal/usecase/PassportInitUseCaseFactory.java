/*
 * Dagger factory for PassportInitUseCase. Four raw providers, for a Context, a
 * CoroutineDispatchers, an ApplicationInfo2 and a PassportInitReporter, are stored on construction
 * and queried on every get, which casts the results and passes them to newInstance.
 * PassportInitializerUseCaseFactory takes the same four input types in the same order but builds a
 * different class.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.ApplicationInfo2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportInitUseCaseFactory implements Factory {
  private final Provider contextProvider;

  private final Provider coroutineProvider;

  /**
   * Despite its name, yields an ApplicationInfo2, passed on as applicationInfo.
   */
  private final Provider commonConfigProvider;

  private final Provider passportInitReporterProvider;

  public PassportInitUseCaseFactory(Provider contextProvider,
      Provider coroutineProvider, Provider commonConfigProvider,
      Provider passportInitReporterProvider) {
    this.contextProvider = contextProvider;
    this.coroutineProvider = coroutineProvider;
    this.commonConfigProvider = commonConfigProvider;
    this.passportInitReporterProvider = passportInitReporterProvider;
  }

  @Override
  public PassportInitUseCase get() {
    // A fresh use case is made on each call; any sharing happens inside the providers.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (ApplicationInfo2) commonConfigProvider.get(), (PassportInitReporter) passportInitReporterProvider.get());
  }

  public static PassportInitUseCaseFactory create(Provider contextProvider,
      Provider coroutineProvider, Provider commonConfigProvider,
      Provider passportInitReporterProvider) {
    return new PassportInitUseCaseFactory(contextProvider, coroutineProvider, commonConfigProvider, passportInitReporterProvider);
  }

  /**
   * Direct construction for callers that already hold all four dependencies.
   */
  public static PassportInitUseCase newInstance(Context context, CoroutineDispatchers coroutine,
      ApplicationInfo2 applicationInfo, PassportInitReporter passportInitReporter) {
    return new PassportInitUseCase(context, coroutine, applicationInfo, passportInitReporter);
  }
}
