/*
 * Dagger factory that builds a LimitedUpdatedPropertiesReportUseCase, not a PassportInitUseCase,
 * from a Context, a CoroutineDispatchers, an ApplicationInfo2 and a PassportInitReporter. Its
 * inputs match PassportInitUseCaseFactory one for one; only the constructed class differs. get
 * resolves the four raw providers on each call, casts them and delegates to newInstance.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.ApplicationInfo2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportInitializerUseCaseFactory implements Factory {
  private final Provider contextProvider;

  private final Provider coroutineProvider;

  /**
   * Despite its name, its value is cast to ApplicationInfo2.
   */
  private final Provider commonConfigProvider;

  private final Provider passportInitReporterProvider;

  public PassportInitializerUseCaseFactory(Provider contextProvider,
      Provider coroutineProvider, Provider commonConfigProvider,
      Provider passportInitReporterProvider) {
    this.contextProvider = contextProvider;
    this.coroutineProvider = coroutineProvider;
    this.commonConfigProvider = commonConfigProvider;
    this.passportInitReporterProvider = passportInitReporterProvider;
  }

  @Override
  public LimitedUpdatedPropertiesReportUseCase get() {
    // Providers taken from PassportInitUseCaseFactory would also pass these casts, since both
    // factories cast to the same four types.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (ApplicationInfo2) commonConfigProvider.get(), (PassportInitReporter) passportInitReporterProvider.get());
  }

  public static PassportInitializerUseCaseFactory create(Provider contextProvider,
      Provider coroutineProvider, Provider commonConfigProvider,
      Provider passportInitReporterProvider) {
    return new PassportInitializerUseCaseFactory(contextProvider, coroutineProvider, commonConfigProvider, passportInitReporterProvider);
  }

  /**
   * Direct construction for callers that already hold all four dependencies.
   */
  public static LimitedUpdatedPropertiesReportUseCase newInstance(Context context,
      CoroutineDispatchers coroutine, ApplicationInfo2 applicationInfo,
      PassportInitReporter passportInitReporter) {
    return new LimitedUpdatedPropertiesReportUseCase(context, coroutine, applicationInfo, passportInitReporter);
  }
}
