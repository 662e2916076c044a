/*
 * Supplies ExperimentCondition by giving a Context to AppModule.provideExperimentsConfig.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.flags.experiments.ExperimentCondition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExperimentsConfigFactory implements Factory<ExperimentCondition> {
  private final AppModule a;

  private final Provider<Context> b;

  public ExperimentsConfigFactory(AppModule paramAppModule, Provider<Context> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static ExperimentsConfigFactory create(AppModule paramAppModule, Provider<Context> paramProvider) {
    return new ExperimentsConfigFactory(paramAppModule, paramProvider);
  }

  /**
   * Fails with a NullPointerException if provideExperimentsConfig returns null. Otherwise it hands
   * back the module's object unchanged.
   */
  public static ExperimentCondition proxyProvideExperimentsConfig(AppModule paramAppModule, Context paramContext) {
    return Preconditions.<ExperimentCondition>checkNotNullFromProvides(paramAppModule.provideExperimentsConfig(paramContext));
  }

  @Override
  public ExperimentCondition get() {
    // The Context is resolved per call and then the module method runs. Nothing is cached in the
    // factory.
    return proxyProvideExperimentsConfig(this.a, this.b.get());
  }
}
