/*
 * Supplies VeltevanPollingController to Dagger from a VeltevanController and CoroutineDispatchers.
 * create captures the two providers, and get() passes their results through newInstance.
 * newInstance alone is enough for callers that already have both objects.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.factories.CoroutineDispatchers;

import app.messaging.ui.VeltevanController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This is a Dagger factory for VeltevanPollingController. Both dependencies are resolved on each
 * get(), and a new controller is returned each time.
 */
public final class SyncTaskFactory implements Factory<VeltevanPollingController> {
  /**
   * Supplies the VeltevanController that the polling controller receives first; no Lazy wrapper is
   * used, so it must resolve when get() runs.
   */
  private final Provider<VeltevanController> controllerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private; create is the only way to build the factory.
   */
  private SyncTaskFactory(Provider<VeltevanController> controllerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.controllerProvider = controllerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static SyncTaskFactory create(Provider<VeltevanController> controllerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SyncTaskFactory(controllerProvider, dispatchersProvider);
  }

  public static VeltevanPollingController newInstance(VeltevanController controller,
      CoroutineDispatchers dispatchers) {
    return new VeltevanPollingController(controller, dispatchers);
  }

  @Override
  public VeltevanPollingController get() {
    return newInstance(controllerProvider.get(), dispatchersProvider.get());
  }
}
