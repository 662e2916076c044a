/*
 * Produces FilterFoldersFlow instances for Dagger. The flow takes the same backend config bridge,
 * FilterNameProvider and dispatchers as FilterDisplayDataUseCase in this package, plus a
 * MessengerEnvironment. create stores four providers, get draws one value from each, and
 * newInstance calls the constructor.
 */
package app.folders4;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackendEnvironmentFactory implements Factory<FilterFoldersFlow> {
  private final Provider<BackendConfigBridge> backendConfigBridgeProvider;

  private final Provider<FilterNameProvider> filterNameProviderProvider;

  private final Provider<MessengerEnvironment> environmentProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private, so instances come only from create; the providers are kept unread until get.
   */
  private BackendEnvironmentFactory(Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FilterNameProvider> filterNameProviderProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.backendConfigBridgeProvider = backendConfigBridgeProvider;
    this.filterNameProviderProvider = filterNameProviderProvider;
    this.environmentProvider = environmentProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FilterFoldersFlow get() {
    // Each call builds a new FilterFoldersFlow. The environment provider is read third, after the
    // bridge and the name provider, because Java evaluates arguments left to right.
    return newInstance(backendConfigBridgeProvider.get(), filterNameProviderProvider.get(), environmentProvider.get(), dispatchersProvider.get());
  }

  public static BackendEnvironmentFactory create(
      Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FilterNameProvider> filterNameProviderProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new BackendEnvironmentFactory(backendConfigBridgeProvider, filterNameProviderProvider, environmentProvider, dispatchersProvider);
  }

  /**
   * Passes the four values straight through, so a null from any caller reaches the
   * FilterFoldersFlow constructor unchanged.
   */
  public static FilterFoldersFlow newInstance(BackendConfigBridge backendConfigBridge,
      FilterNameProvider filterNameProvider, MessengerEnvironment environment,
      CoroutineDispatchers dispatchers) {
    return new FilterFoldersFlow(backendConfigBridge, filterNameProvider, environment, dispatchers);
  }
}
