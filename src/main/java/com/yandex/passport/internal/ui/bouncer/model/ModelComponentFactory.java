/*
 * Dagger factory for BouncerModel: it keeps five providers and, on each get, asks every one for a
 * value and passes the results to the BouncerModel constructor. The static create and newInstance
 * helpers let callers either wire providers or pass ready objects directly. Nothing is cached
 * here, so each get builds a new model; whether the dependencies themselves are shared depends on
 * how their providers are bound.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SessionMiddleware;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelComponentFactory implements Factory<BouncerModel> {
  private final Provider<BouncerState2> stateProvider;

  /**
   * Supplies the AuthMiddleware passed as the second constructor argument.
   */
  private final Provider<AuthMiddleware> handlerProvider;

  private final Provider<SessionMiddleware> interceptorProvider;

  private final Provider<BouncerEvents2> sourceProvider;

  private final Provider<BouncerEvents> accountProvider;

  public ModelComponentFactory(Provider<BouncerState2> stateProvider,
      Provider<AuthMiddleware> handlerProvider, Provider<SessionMiddleware> interceptorProvider,
      Provider<BouncerEvents2> sourceProvider, Provider<BouncerEvents> accountProvider) {
    this.stateProvider = stateProvider;
    this.handlerProvider = handlerProvider;
    this.interceptorProvider = interceptorProvider;
    this.sourceProvider = sourceProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public BouncerModel get() {
    // Java evaluates arguments left to right, so providers are queried in constructor order:
    // state, AuthMiddleware, SessionMiddleware, BouncerEvents2, BouncerEvents.
    return newInstance(stateProvider.get(), handlerProvider.get(), interceptorProvider.get(), sourceProvider.get(), accountProvider.get());
  }

  public static ModelComponentFactory create(Provider<BouncerState2> stateProvider,
      Provider<AuthMiddleware> handlerProvider, Provider<SessionMiddleware> interceptorProvider,
      Provider<BouncerEvents2> sourceProvider, Provider<BouncerEvents> accountProvider) {
    return new ModelComponentFactory(stateProvider, handlerProvider, interceptorProvider, sourceProvider, accountProvider);
  }

  /**
   * Mirrors the BouncerModel constructor argument order, which get relies on.
   */
  public static BouncerModel newInstance(BouncerState2 state, AuthMiddleware handler,
      SessionMiddleware interceptor, BouncerEvents2 source, BouncerEvents account) {
    return new BouncerModel(state, handler, interceptor, source, account);
  }
}
