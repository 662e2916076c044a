/*
 * Supplies AuthCookieDao by asking DatabaseModule.provideAuthCookieDao for it, given the
 * PassportDatabase from a provider. A null result becomes a NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthCookieDaoFactory implements Factory<AuthCookieDao> {
  private final DatabaseModule a;

  private final Provider<PassportDatabase> b;

  public AuthCookieDaoFactory(DatabaseModule paramDatabaseModule,
      Provider<PassportDatabase> paramProvider) {
    this.a = paramDatabaseModule;
    this.b = paramProvider;
  }

  public static AuthCookieDaoFactory create(DatabaseModule paramDatabaseModule, Provider<PassportDatabase> paramProvider) {
    return new AuthCookieDaoFactory(paramDatabaseModule, paramProvider);
  }

  /**
   * The module is passed in explicitly, so the static method can be used without a factory
   * instance. It throws a NullPointerException when the DAO comes back null.
   */
  public static AuthCookieDao proxyProvideAuthCookieDao(DatabaseModule paramDatabaseModule, PassportDatabase paramPassportDatabase) {
    return Preconditions.<AuthCookieDao>checkNotNullFromProvides(paramDatabaseModule.provideAuthCookieDao(paramPassportDatabase));
  }

  @Override
  public AuthCookieDao get() {
    // The database is fetched from its provider on every call, before the module method runs.
    return proxyProvideAuthCookieDao(this.a, this.b.get());
  }
}
