/*
 * Turns an ExperimentConfig into a BaseFlagExperiment on demand. get() reads the config from its
 * provider each time and runs it through provideBridge, and this factory caches no result.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.BaseFlagExperiment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BaseFlagExperiment through the shared FeatureToggleModule.INSTANCE rather than a
 * ProfileModule, so no module reference is held.
 */
public final class ProfileModule_ProvideBridgeFactory implements Factory<BaseFlagExperiment> {
  /**
   * Queried once per get(); the factory keeps no config of its own between calls.
   */
  private final Provider<ExperimentConfig> bridgeProvider;

  private ProfileModule_ProvideBridgeFactory(Provider<ExperimentConfig> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static BaseFlagExperiment provideBridge(ExperimentConfig bridge) {
    // A null return from the toggle module throws a NullPointerException here, so consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideBaseFlagExperiment(bridge));
  }

  @Override
  public BaseFlagExperiment get() {
    return provideBridge(bridgeProvider.get());
  }

  public static ProfileModule_ProvideBridgeFactory create(
      Provider<ExperimentConfig> bridgeProvider) {
    return new ProfileModule_ProvideBridgeFactory(bridgeProvider);
  }
}
