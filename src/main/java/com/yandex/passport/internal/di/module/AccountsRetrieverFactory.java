/*
 * Builds an AccountManagerHelper by handing a Context, an accounts source, an event reporter, a
 * key-value reporter, preference storage, common config, an AuthApi, a database helper and an
 * account reporter to AppModule.provideAndroidAccountManagerHelper. The constructor or create
 * stores the module and nine providers, and each get() resolves every provider once, in parameter
 * order. It then passes the results to the static proxy method, which rejects a null result
 * through Dagger's Preconditions. The static proxy can also be called directly with ready-made
 * dependencies.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsSource;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.AccountReporter;
import com.yandex.passport.internal.report.reporters.KeyValueReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsRetrieverFactory implements Factory<AccountManagerHelper> {
  /**
   * The module whose provide method does the construction. It is held directly rather than through
   * a provider, so the same module object serves every get() call.
   */
  private final AppModule a;

  private final Provider<Context> b;

  private final Provider<AccountsSource> c;

  private final Provider<EventReporter> d;

  private final Provider<KeyValueReporter> e;

  private final Provider<PreferenceStorage> f;

  private final Provider<CommonConfig> g;

  private final Provider<AuthApi> h;

  private final Provider<DatabaseHelper> i;

  private final Provider<AccountReporter> j;

  /**
   * Only stores references. No provider is touched until get(), so building the factory builds
   * none of the dependencies.
   */
  public AccountsRetrieverFactory(AppModule paramAppModule,
      Provider<Context> paramProvider1,
      Provider<AccountsSource> paramProvider2,
      Provider<EventReporter> paramProvider3,
      Provider<KeyValueReporter> paramProvider4,
      Provider<PreferenceStorage> paramProvider5,
      Provider<CommonConfig> paramProvider6,
      Provider<AuthApi> paramProvider7,
      Provider<DatabaseHelper> paramProvider8,
      Provider<AccountReporter> paramProvider9) {
    this.a = paramAppModule;
    this.b = paramProvider1;
    this.c = paramProvider2;
    this.d = paramProvider3;
    this.e = paramProvider4;
    this.f = paramProvider5;
    this.g = paramProvider6;
    this.h = paramProvider7;
    this.i = paramProvider8;
    this.j = paramProvider9;
  }

  /**
   * Static counterpart of the constructor with the same parameter order. All ten parameter types
   * differ, so the compiler rejects two arguments that have been swapped.
   */
  public static AccountsRetrieverFactory create(AppModule paramAppModule, Provider<Context> paramProvider1, Provider<AccountsSource> paramProvider2, Provider<EventReporter> paramProvider3, Provider<KeyValueReporter> paramProvider4, Provider<PreferenceStorage> paramProvider5, Provider<CommonConfig> paramProvider6, Provider<AuthApi> paramProvider7, Provider<DatabaseHelper> paramProvider8, Provider<AccountReporter> paramProvider9) {
    return new AccountsRetrieverFactory(paramAppModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the provide method returns null,
   * so null never reaches an injection site.
   */
  public static AccountManagerHelper proxyProvideAndroidAccountManagerHelper(AppModule paramAppModule, Context paramContext, AccountsSource paramAccountsSource, EventReporter paramEventReporter, KeyValueReporter paramKeyValueReporter, PreferenceStorage paramPreferenceStorage, CommonConfig paramCommonConfig, AuthApi paramAuthApi, DatabaseHelper paramDatabaseHelper, AccountReporter paramAccountReporter) {
    return Preconditions.<AccountManagerHelper>checkNotNullFromProvides(paramAppModule.provideAndroidAccountManagerHelper(paramContext, paramAccountsSource, paramEventReporter, paramKeyValueReporter, paramPreferenceStorage, paramCommonConfig, paramAuthApi, paramDatabaseHelper, paramAccountReporter));
  }

  @Override
  public AccountManagerHelper get() {
    // Java evaluates arguments left to right, so the providers are asked in order from Context
    // through to AccountReporter. Whether callers share one helper depends on what the module
    // method returns and on any scoping wrapped around this factory.
    return proxyProvideAndroidAccountManagerHelper(this.a, this.b.get(), this.c.get(), this.d
        .get(), this.e.get(), this.f.get(), this.g.get(), this.h.get(), this.i.get(), this.j
        .get());
  }
}
