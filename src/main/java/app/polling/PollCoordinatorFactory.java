/*
 * Produces PollInfoFetcher objects from a RepetitiveCallFactory, a Connection and coroutine
 * dispatchers. Each get() resolves the three providers in that order and passes them to
 * newInstance, which invokes the fetcher constructor; PollInfoFetcher is also a dependency that
 * HistoryFactory accepts through a provider.
 */
package app.polling;

import app.alice.encoding.Connection;
import app.alice.encoding.RepetitiveCallFactory;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollCoordinatorFactory implements Factory<PollInfoFetcher> {
  private final Provider<RepetitiveCallFactory> callFactoryProvider;

  private final Provider<Connection> connectionProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private PollCoordinatorFactory(
      Provider<RepetitiveCallFactory> callFactoryProvider,
      Provider<Connection> connectionProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.callFactoryProvider = callFactoryProvider;
    this.connectionProvider = connectionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * A new fetcher is built on every call; whether the call factory or connection is shared between
   * fetchers depends on what their providers return.
   */
  @Override
  public PollInfoFetcher get() {
    return newInstance(callFactoryProvider.get(), connectionProvider.get(), dispatchersProvider.get());
  }

  public static PollCoordinatorFactory create(
      Provider<RepetitiveCallFactory> callFactoryProvider,
      Provider<Connection> connectionProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PollCoordinatorFactory(callFactoryProvider, connectionProvider, dispatchersProvider);
  }

  /**
   * Usable without Dagger when the three dependencies are already at hand.
   */
  public static PollInfoFetcher newInstance(
      RepetitiveCallFactory callFactoryProvider, Connection connectionProvider, CoroutineDispatchers dispatchersProvider) {
    return new PollInfoFetcher(callFactoryProvider, connectionProvider, dispatchersProvider);
  }
}
