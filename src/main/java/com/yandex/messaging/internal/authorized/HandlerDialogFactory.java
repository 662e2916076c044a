/*
 * Dagger factory that builds a UserComponentManager from an AuthorizedComponent factory, a
 * Handler, a LifecycleDispatcher and a RegistrationController. create only stores the providers;
 * each get resolves all four and passes them, in constructor order, to newInstance, so every call
 * returns a new manager.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Handler;

import com.yandex.messaging.internal.auth.RegistrationController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HandlerDialogFactory implements Factory<UserComponentManager> {
  /**
   * Yields the factory, not a built component; creating a component needs a UserCredentials2 that
   * this factory does not supply.
   */
  private final Provider<AuthorizedComponent.AuthorizedComponentFactory> factoryProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LifecycleDispatcher> thirdProvider;

  /**
   * authProvider yields the RegistrationController and thirdProvider the LifecycleDispatcher.
   */
  private final Provider<RegistrationController> authProvider;

  private HandlerDialogFactory(
      Provider<AuthorizedComponent.AuthorizedComponentFactory> factoryProvider,
      Provider<Handler> handlerProvider,
      Provider<LifecycleDispatcher> thirdProvider,
      Provider<RegistrationController> authProvider) {
    this.factoryProvider = factoryProvider;
    this.handlerProvider = handlerProvider;
    this.thirdProvider = thirdProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserComponentManager get() {
    return newInstance(factoryProvider.get(), handlerProvider.get(), thirdProvider.get(), authProvider.get());
  }

  public static HandlerDialogFactory create(
      Provider<AuthorizedComponent.AuthorizedComponentFactory> factoryProvider,
      Provider<Handler> handlerProvider, Provider<LifecycleDispatcher> thirdProvider,
      Provider<RegistrationController> authProvider) {
    return new HandlerDialogFactory(factoryProvider, handlerProvider, thirdProvider, authProvider);
  }

  /**
   * Direct construction path for callers that already hold all four objects.
   */
  public static UserComponentManager newInstance(AuthorizedComponent.AuthorizedComponentFactory factoryProvider,
                                                 Handler handlerProvider,
                                                 LifecycleDispatcher thirdProvider,
                                                 RegistrationController authProvider) {
    return new UserComponentManager(factoryProvider, handlerProvider, thirdProvider, authProvider);
  }
}
