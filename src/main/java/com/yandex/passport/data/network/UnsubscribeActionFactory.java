/*
 * Produces PushUnsubscribeRequest.UnsubscribeAction objects from a BackendRequestCreator and a
 * CommonBackendQuery held as providers. get() resolves both and forwards them through newInstance
 * to the action constructor, and create() wraps the providers in a new factory. This action is the
 * dependency that PushUnsubscribeRequestFactory expects.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsubscribeActionFactory implements Factory<PushUnsubscribeRequest.UnsubscribeAction> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public UnsubscribeActionFactory(Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public PushUnsubscribeRequest.UnsubscribeAction get() {
    // Each call queries both providers, creator first, and returns a new action.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static UnsubscribeActionFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    // Construction resolves nothing, and provider lookups wait for get().
    return new UnsubscribeActionFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static PushUnsubscribeRequest.UnsubscribeAction newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new PushUnsubscribeRequest.UnsubscribeAction(backendRequestCreator, commonBackendQuery);
  }
}
