/*
 * Builds ActionLogic instances for dependency injection. create wraps three providers, and each
 * get call takes a Looper, a UserComponentManager and a LifecycleDispatcher from them and passes
 * them through newInstance to the ActionLogic constructor.
 */
package com.yandex.messaging.internal.actions;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.UserComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionFactory implements Factory<ActionLogic> {
  private final Provider looperProvider;

  private final Provider stateProvider;

  private final Provider dependencyProvider;

  private ActionFactory(Provider looperProvider, Provider stateProvider,
                        Provider dependencyProvider) {
    this.looperProvider = looperProvider;
    this.stateProvider = stateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ActionLogic get() {
    // Each call asks every provider again and builds a fresh ActionLogic. The providers are raw,
    // so a provider that yields the wrong type fails here with a ClassCastException.
    return newInstance((Looper) this.looperProvider.get(), (UserComponentManager) this.stateProvider.get(), (LifecycleDispatcher) this.dependencyProvider.get());
  }

  public static ActionFactory create(Provider looperProvider, Provider stateProvider,
                                     Provider dependencyProvider) {
    return new ActionFactory(looperProvider, stateProvider, dependencyProvider);
  }

  public static ActionLogic newInstance(Looper looper, UserComponentManager state,
                                        LifecycleDispatcher dependency) {
    return new ActionLogic(looper, state, dependency);
  }
}
