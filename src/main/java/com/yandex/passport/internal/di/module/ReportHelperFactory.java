/*
 * Supplies DebugInfoProvider by handing a Context, analytics params, an AccountManagerHelper, an
 * AccountsRetriever, an ExperimentsHolder and a ResponseMapper to AppModule.provideAppInfoHelper.
 * AccountManagerHelper and ExperimentsHolder are also the types produced by
 * AccountsRetrieverFactory and ExperimentsHolderFactory. If those factories back the providers
 * here, one get() can set off both of their larger builds.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.util.DebugInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportHelperFactory implements Factory<DebugInfoProvider> {
  private final AppModule a;

  private final Provider<Context> b;

  private final Provider<AnalyticsParams> c;

  /**
   * AccountManagerHelper and AccountsRetriever are separate types with separate providers, so both
   * are injected side by side into provideAppInfoHelper.
   */
  private final Provider<AccountManagerHelper> d;

  private final Provider<AccountsRetriever> e;

  private final Provider<ExperimentsHolder> f;

  private final Provider<ResponseMapper> g;

  /**
   * Argument order must match the fields. All six provider types differ, so a swapped pair fails
   * to compile.
   */
  public ReportHelperFactory(AppModule paramAppModule,
      Provider<Context> paramProvider1,
      Provider<AnalyticsParams> paramProvider2,
      Provider<AccountManagerHelper> paramProvider3,
      Provider<AccountsRetriever> paramProvider4,
      Provider<ExperimentsHolder> paramProvider5,
      Provider<ResponseMapper> paramProvider6) {
    this.a = paramAppModule;
    this.b = paramProvider1;
    this.c = paramProvider2;
    this.d = paramProvider3;
    this.e = paramProvider4;
    this.f = paramProvider5;
    this.g = paramProvider6;
  }

  public static ReportHelperFactory create(AppModule paramAppModule, Provider<Context> paramProvider1, Provider<AnalyticsParams> paramProvider2, Provider<AccountManagerHelper> paramProvider3, Provider<AccountsRetriever> paramProvider4, Provider<ExperimentsHolder> paramProvider5, Provider<ResponseMapper> paramProvider6) {
    return new ReportHelperFactory(paramAppModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }

  /**
   * Throws a NullPointerException from checkNotNullFromProvides if the module returns null.
   * Otherwise the DebugInfoProvider passes through unchanged.
   */
  public static DebugInfoProvider proxyProvideAppInfoHelper(AppModule paramAppModule, Context paramContext, AnalyticsParams paramAnalyticsParams, AccountManagerHelper paramAccountManagerHelper, AccountsRetriever paramAccountsRetriever, ExperimentsHolder paramExperimentsHolder, ResponseMapper paramResponseMapper) {
    return Preconditions.<DebugInfoProvider>checkNotNullFromProvides(paramAppModule.provideAppInfoHelper(paramContext, paramAnalyticsParams, paramAccountManagerHelper, paramAccountsRetriever, paramExperimentsHolder, paramResponseMapper));
  }

  @Override
  public DebugInfoProvider get() {
    // The providers are resolved left to right, from the Context through to the ResponseMapper,
    // and all of them run again on every get().
    return proxyProvideAppInfoHelper(this.a, this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get(), this.g.get());
  }
}
