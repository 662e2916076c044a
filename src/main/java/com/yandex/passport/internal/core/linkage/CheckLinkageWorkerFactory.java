/*
 * Dagger factory that builds a CheckLinkageWorker from a linkage repository, a check-linkage
 * request, client credentials and a mapper. Each get call takes one value from every provider and
 * passes them through newInstance to the constructor. create wraps providers, and newInstance
 * builds from ready values. The factory keeps no instance of its own.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckLinkageWorkerFactory implements Factory<CheckLinkageWorker> {
  private final Provider<LinkageRepository> linkageRepositoryProvider;

  private final Provider<CheckLinkageRequest> requestProvider;

  private final Provider<ClientCredentialsRepository> credentialManagerProvider;

  /**
   * The mapper is typed to CheckLinkageRequest, the same type that requestProvider supplies.
   */
  private final Provider<EnvironmentDataMapper<CheckLinkageRequest>> checkLinkageMapperProvider;

  public CheckLinkageWorkerFactory(Provider<LinkageRepository> linkageRepositoryProvider,
      Provider<CheckLinkageRequest> requestProvider,
      Provider<ClientCredentialsRepository> credentialManagerProvider,
      Provider<EnvironmentDataMapper<CheckLinkageRequest>> checkLinkageMapperProvider) {
    this.linkageRepositoryProvider = linkageRepositoryProvider;
    this.requestProvider = requestProvider;
    this.credentialManagerProvider = credentialManagerProvider;
    this.checkLinkageMapperProvider = checkLinkageMapperProvider;
  }

  @Override
  public CheckLinkageWorker get() {
    // The request is fetched anew on each get call, so whether workers share a request depends
    // only on how that provider is bound.
    return newInstance(linkageRepositoryProvider.get(), requestProvider.get(), credentialManagerProvider.get(), checkLinkageMapperProvider.get());
  }

  public static CheckLinkageWorkerFactory create(Provider<LinkageRepository> linkageRepositoryProvider,
      Provider<CheckLinkageRequest> requestProvider,
      Provider<ClientCredentialsRepository> credentialManagerProvider,
      Provider<EnvironmentDataMapper<CheckLinkageRequest>> checkLinkageMapperProvider) {
    return new CheckLinkageWorkerFactory(linkageRepositoryProvider, requestProvider, credentialManagerProvider, checkLinkageMapperProvider);
  }

  /**
   * The argument order is repository, request, credentials, mapper, matching the constructor that
   * get and direct callers both reach.
   */
  public static CheckLinkageWorker newInstance(LinkageRepository linkageRepository,
      CheckLinkageRequest request, ClientCredentialsRepository credentialManager,
      EnvironmentDataMapper<CheckLinkageRequest> checkLinkageMapper) {
    return new CheckLinkageWorker(linkageRepository, request, credentialManager, checkLinkageMapper);
  }
}
