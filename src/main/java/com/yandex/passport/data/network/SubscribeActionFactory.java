/*
 * Produces PushSubscribeRequest.SubscribeAction objects from a BackendRequestCreator and a
 * CommonBackendQuery held as providers. get() resolves both and forwards them through newInstance
 * to the action's constructor, and create() builds this factory. PushSubscribeRequestFactory takes
 * this action type as one of its dependencies.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeActionFactory implements Factory<PushSubscribeRequest.SubscribeAction> {
  /**
   * Stored as given and read on each get().
   */
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public SubscribeActionFactory(Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public PushSubscribeRequest.SubscribeAction get() {
    // A new action is created per call. The creator provider is asked first, then the query
    // provider.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static SubscribeActionFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new SubscribeActionFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static PushSubscribeRequest.SubscribeAction newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new PushSubscribeRequest.SubscribeAction(backendRequestCreator, commonBackendQuery);
  }
}
