/*
 * Builds VpnFlags objects for Dagger from a CheckVpnStatusUseCase, a SuspendActionRunner and an
 * ExperimentAwareFlagResolver, each read from its provider when get() runs. The status use case is
 * the type VpnInteractorFactory builds, so obtaining VpnFlags also obtains whatever that provider
 * returns.
 */
package com.yandex.passport.internal.usecase.vpn;

import com.yandex.passport.internal.common.SuspendActionRunner;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnFlagsFactory implements Factory<VpnFlags> {
  /**
   * Supplies the CheckVpnStatusUseCase passed first; no coroutine dispatchers are injected here
   * directly.
   */
  private final Provider<CheckVpnStatusUseCase> interactorProvider;

  private final Provider<SuspendActionRunner> commonProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public VpnFlagsFactory(Provider<CheckVpnStatusUseCase> interactorProvider,
      Provider<SuspendActionRunner> commonProvider, Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.interactorProvider = interactorProvider;
    this.commonProvider = commonProvider;
    this.flagsProvider = flagsProvider;
  }

  public static VpnFlagsFactory create(Provider<CheckVpnStatusUseCase> interactorProvider,
      Provider<SuspendActionRunner> commonProvider, Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new VpnFlagsFactory(interactorProvider, commonProvider, flagsProvider);
  }

  public static VpnFlags newInstance(CheckVpnStatusUseCase interactor,
      SuspendActionRunner common, ExperimentAwareFlagResolver flags) {
    return new VpnFlags(interactor, common, flags);
  }

  @Override
  public VpnFlags get() {
    // Returns a new VpnFlags on every call.
    return newInstance(interactorProvider.get(), commonProvider.get(), flagsProvider.get());
  }
}
