/*
 * Produces GetUserInfoRequest.ShortInfoBackendQuery objects, the query dependency of
 * GetUserInfoRequestFactory, from a BackendRequestCreator and a CommonBackendQuery. get() resolves
 * both stored providers and passes them to newInstance, which calls the nested constructor.
 * create() builds this factory from the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPartFactory implements Factory<GetUserInfoRequest.ShortInfoBackendQuery> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public UserInfoPartFactory(Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetUserInfoRequest.ShortInfoBackendQuery get() {
    // Returns a new query object per call, asking both providers again each time, creator first.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static UserInfoPartFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new UserInfoPartFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  /**
   * Direct construction path for callers that already hold both values.
   */
  public static GetUserInfoRequest.ShortInfoBackendQuery newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new GetUserInfoRequest.ShortInfoBackendQuery(backendRequestCreator, commonBackendQuery);
  }
}
