/*
 * Creates ExperimentsPerformer objects from an ExperimentsOverrides value. The provider is stored
 * at construction and resolved inside get(), which returns a new performer on each call.
 * newInstance builds one directly from an ExperimentsOverrides the caller already holds.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsPerformerFactory implements Factory<ExperimentsPerformer> {
  private final Provider<ExperimentsOverrides> experimentsProvider;

  public ExperimentsPerformerFactory(Provider<ExperimentsOverrides> experimentsProvider) {
    this.experimentsProvider = experimentsProvider;
  }

  public static ExperimentsPerformerFactory create(
      Provider<ExperimentsOverrides> experimentsProvider) {
    return new ExperimentsPerformerFactory(experimentsProvider);
  }

  public static ExperimentsPerformer newInstance(ExperimentsOverrides experimentsProvider) {
    return new ExperimentsPerformer(experimentsProvider);
  }

  /**
   * No instance is cached, so repeated calls never return the same performer.
   */
  @Override
  public ExperimentsPerformer get() {
    return newInstance(experimentsProvider.get());
  }
}
