/*
 * Supplies PushVpnGateway by handing a CommunicationSource to
 * AppModule.provideCommunicationProvider. Consumers of PushVpnGateway receive whatever object the
 * module returns for that source.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.provider.communication.CommunicationSource;
import com.yandex.passport.internal.provider.communication.PushVpnGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationHandlerFactory implements Factory<PushVpnGateway> {
  private final AppModule a;

  private final Provider<CommunicationSource> b;

  public CommunicationHandlerFactory(AppModule paramAppModule,
      Provider<CommunicationSource> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static CommunicationHandlerFactory create(AppModule paramAppModule, Provider<CommunicationSource> paramProvider) {
    return new CommunicationHandlerFactory(paramAppModule, paramProvider);
  }

  /**
   * Null-checked with checkNotNullFromProvides, so a null return throws a NullPointerException
   * instead of being injected.
   */
  public static PushVpnGateway proxyProvideCommunicationProvider(AppModule paramAppModule, CommunicationSource paramCommunicationSource) {
    return Preconditions.<PushVpnGateway>checkNotNullFromProvides(paramAppModule.provideCommunicationProvider(paramCommunicationSource));
  }

  @Override
  public PushVpnGateway get() {
    // The CommunicationSource provider runs on each get(), so the gateway is obtained anew per
    // call unless a scoping provider wraps this factory.
    return proxyProvideCommunicationProvider(this.a, this.b.get());
  }
}
