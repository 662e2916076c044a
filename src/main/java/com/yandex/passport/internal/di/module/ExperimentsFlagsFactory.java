/*
 * Supplies ExperimentsStorage from AppModule.provideExperimentsCurrentSession, given a Context.
 * ExperimentsHolderFactory takes an ExperimentsStorage provider as its last input.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExperimentsFlagsFactory implements Factory<ExperimentsStorage> {
  private final AppModule a;

  private final Provider<Context> b;

  public ExperimentsFlagsFactory(AppModule paramAppModule, Provider<Context> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static ExperimentsFlagsFactory create(AppModule paramAppModule, Provider<Context> paramProvider) {
    return new ExperimentsFlagsFactory(paramAppModule, paramProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null storage.
   */
  public static ExperimentsStorage proxyProvideExperimentsCurrentSession(AppModule paramAppModule, Context paramContext) {
    return Preconditions.<ExperimentsStorage>checkNotNullFromProvides(paramAppModule.provideExperimentsCurrentSession(paramContext));
  }

  @Override
  public ExperimentsStorage get() {
    // The Context provider is asked on each call. Whether one storage instance is shared depends
    // on the module or an outer scope.
    return proxyProvideExperimentsCurrentSession(this.a, this.b.get());
  }
}
