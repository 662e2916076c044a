/*
 * Supplies AgeRestrictionFragment instances built from a UserComponentScheduler and coroutine
 * dispatchers, with get() resolving both providers on every call and delegating to newInstance.
 */
package app.polling;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataSourceFactory implements Factory<AgeRestrictionFragment> {
  private final Provider<UserComponentScheduler> schedulerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private DataSourceFactory(
      Provider<UserComponentScheduler> schedulerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.schedulerProvider = schedulerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Nothing is cached: each call resolves the scheduler first, then the dispatchers, and
   * constructs a new fragment.
   */
  @Override
  public AgeRestrictionFragment get() {
    return newInstance(schedulerProvider.get(), dispatchersProvider.get());
  }

  public static DataSourceFactory create(
      Provider<UserComponentScheduler> schedulerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DataSourceFactory(schedulerProvider, dispatchersProvider);
  }

  /**
   * Constructs directly from ready instances, skipping the providers; argument order must match
   * the AgeRestrictionFragment constructor.
   */
  public static AgeRestrictionFragment newInstance(
      UserComponentScheduler schedulerProvider, CoroutineDispatchers dispatchersProvider) {
    return new AgeRestrictionFragment(schedulerProvider, dispatchersProvider);
  }
}
