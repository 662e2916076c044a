package app.polling;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.domain.poll.PollStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates an AccountUpgradeReporter from the poll store and dispatchers on each get().
 */
public final class PollRepositoryFactory implements Factory<AccountUpgradeReporter> {
  private final Provider<PollStore> pollProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private PollRepositoryFactory(
      Provider<PollStore> pollProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.pollProvider = pollProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AccountUpgradeReporter get() {
    // The store is resolved first, then the dispatchers; argument order matches newInstance.
    return newInstance(pollProvider.get(), dispatchersProvider.get());
  }

  public static PollRepositoryFactory create(
      Provider<PollStore> pollProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PollRepositoryFactory(pollProvider, dispatchersProvider);
  }

  public static AccountUpgradeReporter newInstance(
      PollStore pollProvider, CoroutineDispatchers dispatchersProvider) {
    return new AccountUpgradeReporter(pollProvider, dispatchersProvider);
  }
}
