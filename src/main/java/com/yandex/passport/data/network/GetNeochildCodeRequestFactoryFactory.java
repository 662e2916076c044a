/*
 * Provides GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory objects, the type that
 * PassportRequestFactory takes as its request factory dependency. Each get() resolves a
 * BackendRequestCreator and a CommonBackendQuery and passes them to newInstance, which calls the
 * nested type's constructor. create() wraps the two providers in a new factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNeochildCodeRequestFactoryFactory implements Factory<GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public GetNeochildCodeRequestFactoryFactory(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory get() {
    // Both providers are queried on every call, so each result is a separate object, although the
    // values inside it may be shared if the providers return shared values.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static GetNeochildCodeRequestFactoryFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new GetNeochildCodeRequestFactoryFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new GetChildCodeByUidParentRequest.GetNeochildCodeRequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
