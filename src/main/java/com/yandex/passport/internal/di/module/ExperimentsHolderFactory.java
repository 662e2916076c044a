/*
 * Builds ExperimentsHolder from a Context, common config, an experiments group, a params reporter,
 * a common params provider and experiments storage, delegating to
 * AppModule.provideExperimentsHolder. The factory keeps the module with six providers, resolves
 * them in that order inside get(), and null-checks the module's result. ReportHelperFactory takes
 * an ExperimentsHolder provider, so a holder can feed into the debug info it supplies.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.flags.experiments.ExperimentsGroup;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.reporters.ParamsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExperimentsHolderFactory implements Factory<ExperimentsHolder> {
  private final AppModule a;

  private final Provider<Context> b;

  private final Provider<CommonConfig> c;

  private final Provider<ExperimentsGroup> d;

  private final Provider<ParamsReporter> e;

  private final Provider<CommonParamsProvider> f;

  private final Provider<ExperimentsStorage> g;

  /**
   * Only stores references. The providers are not called until get().
   */
  public ExperimentsHolderFactory(AppModule paramAppModule,
      Provider<Context> paramProvider1,
      Provider<CommonConfig> paramProvider2,
      Provider<ExperimentsGroup> paramProvider3,
      Provider<ParamsReporter> paramProvider4,
      Provider<CommonParamsProvider> paramProvider5,
      Provider<ExperimentsStorage> paramProvider6) {
    this.a = paramAppModule;
    this.b = paramProvider1;
    this.c = paramProvider2;
    this.d = paramProvider3;
    this.e = paramProvider4;
    this.f = paramProvider5;
    this.g = paramProvider6;
  }

  public static ExperimentsHolderFactory create(AppModule paramAppModule, Provider<Context> paramProvider1, Provider<CommonConfig> paramProvider2, Provider<ExperimentsGroup> paramProvider3, Provider<ParamsReporter> paramProvider4, Provider<CommonParamsProvider> paramProvider5, Provider<ExperimentsStorage> paramProvider6) {
    return new ExperimentsHolderFactory(paramAppModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when provideExperimentsHolder returns
   * null. A non-null holder is returned as is.
   */
  public static ExperimentsHolder proxyProvideExperimentsHolder(AppModule paramAppModule, Context paramContext, CommonConfig paramCommonConfig, ExperimentsGroup paramExperimentsGroup, ParamsReporter paramParamsReporter, CommonParamsProvider paramCommonParamsProvider, ExperimentsStorage paramExperimentsStorage) {
    return Preconditions.<ExperimentsHolder>checkNotNullFromProvides(paramAppModule.provideExperimentsHolder(paramContext, paramCommonConfig, paramExperimentsGroup, paramParamsReporter, paramCommonParamsProvider, paramExperimentsStorage));
  }

  @Override
  public ExperimentsHolder get() {
    // Arguments are evaluated left to right, so the storage provider is asked last, after both
    // reporters. Each call asks all six providers again, so a new holder may be built per call
    // unless the binding is scoped.
    return proxyProvideExperimentsHolder(this.a, this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get(), this.g.get());
  }
}
