/*
 * Creates GetMasterTokenByMemberTokenRequest.RequestFactory values for Dagger from a
 * BackendRequestCreator provider and a CommonBackendQuery provider. It resolves both in get() and
 * passes them to newInstance(), which calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMasterTokenByMemberTokenRequest_RequestFactory_Factory implements Factory<GetMasterTokenByMemberTokenRequest.RequestFactory> {
  /**
   * Supplies the creator, the first constructor argument.
   */
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Stores the providers without resolving them.
   */
  public GetMasterTokenByMemberTokenRequest_RequestFactory_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new RequestFactory on each call, resolving the creator before the query. If either
   * throws, none is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetMasterTokenByMemberTokenRequest.RequestFactory get() {
    GetMasterTokenByMemberTokenRequest.RequestFactory instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Builds a new factory on each call, since each one must carry its own two providers.
   */
  public static GetMasterTokenByMemberTokenRequest_RequestFactory_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new GetMasterTokenByMemberTokenRequest_RequestFactory_Factory(requestFactoryProvider, responseParserProvider);
  }

  public static GetMasterTokenByMemberTokenRequest.RequestFactory newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new GetMasterTokenByMemberTokenRequest.RequestFactory(requestFactory, responseParser);
  }
}
