/*
 * Assembles PollUseCase from a Connection, a PollStore, an AudioBookDataAdapter and a profile
 * coroutine scope. The store and adapter are types this package also has factories for,
 * PollStoreFactory and HistoryFactory respectively, so this factory depends on their output types.
 * get() resolves all four providers per call and forwards them positionally to newInstance and the
 * constructor.
 */
package app.polling;

import app.alice.encoding.Connection;

import com.yandex.messaging.domain.poll.PollStore;
import com.yandex.messaging.domain.poll.PollUseCase;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollUseCaseFactory implements Factory<PollUseCase> {
  private final Provider<Connection> connectionProvider;

  private final Provider<PollStore> pollProvider;

  private final Provider<AudioBookDataAdapter> dataAdapterProvider;

  private final Provider<ProfileCoroutineScope> profileScopeProvider;

  private PollUseCaseFactory(
      Provider<Connection> connectionProvider,
      Provider<PollStore> pollProvider,
      Provider<AudioBookDataAdapter> dataAdapterProvider,
      Provider<ProfileCoroutineScope> profileScopeProvider) {
    this.connectionProvider = connectionProvider;
    this.pollProvider = pollProvider;
    this.dataAdapterProvider = dataAdapterProvider;
    this.profileScopeProvider = profileScopeProvider;
  }

  /**
   * The argument order here, connection, store, adapter, scope, is also the evaluation order, so
   * the adapter is resolved after the store.
   */
  @Override
  public PollUseCase get() {
    return newInstance(
        connectionProvider.get(), pollProvider.get(), dataAdapterProvider.get(), profileScopeProvider.get());
  }

  public static PollUseCaseFactory create(
      Provider<Connection> connectionProvider,
      Provider<PollStore> pollProvider,
      Provider<AudioBookDataAdapter> dataAdapterProvider,
      Provider<ProfileCoroutineScope> profileScopeProvider) {
    return new PollUseCaseFactory(connectionProvider, pollProvider, dataAdapterProvider, profileScopeProvider);
  }

  /**
   * Direct constructor call with no provider involvement.
   */
  public static PollUseCase newInstance(
      Connection connectionProvider,
      PollStore pollProvider,
      AudioBookDataAdapter dataAdapterProvider,
      ProfileCoroutineScope profileScopeProvider) {
    return new PollUseCase(connectionProvider, pollProvider, dataAdapterProvider, profileScopeProvider);
  }
}
