/*
 * Dagger factory whose PollStore input is the type PollStoreFactory builds; the repository type
 * comes from the polling package, outside app.polling.
 */
package app.polling;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.domain.poll.PollStore;

import polling.PollStatsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a PollStatsRepository from the poll store and dispatchers on each get().
 */
public final class PollRepositoryFactory implements Factory<PollStatsRepository> {
  private final Provider<PollStore> pollProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private PollRepositoryFactory(
      Provider<PollStore> pollProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.pollProvider = pollProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Resolves the store before the dispatchers, then delegates to newInstance so both construction
   * paths share one constructor call.
   */
  @Override
  public PollStatsRepository get() {
    return newInstance(pollProvider.get(), dispatchersProvider.get());
  }

  /**
   * Stores both providers unresolved; nothing is looked up until get().
   */
  public static PollRepositoryFactory create(
      Provider<PollStore> pollProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PollRepositoryFactory(pollProvider, dispatchersProvider);
  }

  /**
   * Takes already-resolved dependencies, for callers outside the provider graph.
   */
  public static PollStatsRepository newInstance(
      PollStore pollProvider, CoroutineDispatchers dispatchersProvider) {
    return new PollStatsRepository(pollProvider, dispatchersProvider);
  }
}
