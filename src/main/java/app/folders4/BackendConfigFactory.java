/*
 * Supplies Dagger with a FilterDisplayDataUseCase built from a backend config bridge, a
 * FilterNameProvider and coroutine dispatchers. create wraps three providers once, and every get
 * reads each provider and hands the values to newInstance.
 */
package app.folders4;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackendConfigFactory implements Factory<FilterDisplayDataUseCase> {
  private final Provider<BackendConfigBridge> backendConfigBridgeProvider;

  private final Provider<FilterNameProvider> filterNameProviderProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Keeps the providers without invoking them; only create calls this.
   */
  private BackendConfigFactory(Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FilterNameProvider> filterNameProviderProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.backendConfigBridgeProvider = backendConfigBridgeProvider;
    this.filterNameProviderProvider = filterNameProviderProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FilterDisplayDataUseCase get() {
    // A fresh use case is constructed on each call, and the three providers are queried in
    // argument order, left to right.
    return newInstance(backendConfigBridgeProvider.get(), filterNameProviderProvider.get(), dispatchersProvider.get());
  }

  public static BackendConfigFactory create(
      Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FilterNameProvider> filterNameProviderProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new BackendConfigFactory(backendConfigBridgeProvider, filterNameProviderProvider, dispatchersProvider);
  }

  /**
   * Forwards its three arguments to the constructor unchanged, with no null checks, for callers
   * that already hold the dependencies.
   */
  public static FilterDisplayDataUseCase newInstance(BackendConfigBridge backendConfigBridge,
      FilterNameProvider filterNameProvider, CoroutineDispatchers dispatchers) {
    return new FilterDisplayDataUseCase(backendConfigBridge, filterNameProvider, dispatchers);
  }
}
