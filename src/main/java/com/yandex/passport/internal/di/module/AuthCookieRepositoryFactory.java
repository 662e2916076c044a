/*
 * Builds AuthCookieRepository from a DAO, coroutine dispatchers, decrypt and encrypt use cases and
 * an experiment-aware flag resolver, delegating the work to
 * DatabaseModule.provideAuthCookieRepository. The factory keeps the module and five providers.
 * get() resolves the providers in declaration order and runs the result through a not-null check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.usecase.DecryptStringUseCase;
import com.yandex.passport.internal.usecase.EncryptUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthCookieRepositoryFactory implements Factory<AuthCookieRepository> {
  private final DatabaseModule a;

  /**
   * The field letters follow constructor order: b is the DAO, c the dispatchers, d decryption, e
   * encryption and f the flag resolver.
   */
  private final Provider<AuthCookieDao> b;

  private final Provider<CoroutineDispatchers> c;

  private final Provider<DecryptStringUseCase> d;

  private final Provider<EncryptUseCase> e;

  private final Provider<ExperimentAwareFlagResolver> f;

  /**
   * Argument order must match the fields. DecryptStringUseCase and EncryptUseCase are distinct
   * types, so the compiler catches a swap between them.
   */
  public AuthCookieRepositoryFactory(DatabaseModule paramDatabaseModule,
      Provider<AuthCookieDao> paramProvider1,
      Provider<CoroutineDispatchers> paramProvider2,
      Provider<DecryptStringUseCase> paramProvider3,
      Provider<EncryptUseCase> paramProvider4,
      Provider<ExperimentAwareFlagResolver> paramProvider5) {
    this.a = paramDatabaseModule;
    this.b = paramProvider1;
    this.c = paramProvider2;
    this.d = paramProvider3;
    this.e = paramProvider4;
    this.f = paramProvider5;
  }

  public static AuthCookieRepositoryFactory create(DatabaseModule paramDatabaseModule, Provider<AuthCookieDao> paramProvider1, Provider<CoroutineDispatchers> paramProvider2, Provider<DecryptStringUseCase> paramProvider3, Provider<EncryptUseCase> paramProvider4, Provider<ExperimentAwareFlagResolver> paramProvider5) {
    return new AuthCookieRepositoryFactory(paramDatabaseModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
  }

  /**
   * Throws a NullPointerException from checkNotNullFromProvides when the module returns null.
   * Otherwise it returns the module's repository unchanged.
   */
  public static AuthCookieRepository proxyProvideAuthCookieRepository(DatabaseModule paramDatabaseModule, AuthCookieDao paramAuthCookieDao, CoroutineDispatchers paramCoroutineDispatchers, DecryptStringUseCase paramDecryptStringUseCase, EncryptUseCase paramEncryptUseCase, ExperimentAwareFlagResolver paramExperimentAwareFlagResolver) {
    return Preconditions.<AuthCookieRepository>checkNotNullFromProvides(paramDatabaseModule.provideAuthCookieRepository(paramAuthCookieDao, paramCoroutineDispatchers, paramDecryptStringUseCase, paramEncryptUseCase, paramExperimentAwareFlagResolver));
  }

  @Override
  public AuthCookieRepository get() {
    // All five providers are resolved on every call, so each get() may build a new DAO,
    // dispatchers and use cases unless their providers cache them.
    return proxyProvideAuthCookieRepository(this.a, this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get());
  }
}
