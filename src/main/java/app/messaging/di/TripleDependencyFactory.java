/*
 * Dagger factory that builds a Clock from coroutine dispatchers, a user component scheduler and a
 * CachedUserValueUseCase. It creates a new Clock on every get call.
 */
package app.messaging.di;

import app.di.factories3.CachedUserValueUseCase;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TripleDependencyFactory implements Factory<Clock> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserComponentScheduler> userComponentSchedulerProvider;

  /**
   * Supplies the CachedUserValueUseCase that is passed to Clock as its dates argument.
   */
  private final Provider<CachedUserValueUseCase> datesProvider;

  private TripleDependencyFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider,
      Provider<CachedUserValueUseCase> datesProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
    this.datesProvider = datesProvider;
  }

  @Override
  public Clock get() {
    // The providers are read in field order on each call; this factory caches none of the values.
    return newInstance(dispatchersProvider.get(), userComponentSchedulerProvider.get(), datesProvider.get());
  }

  public static TripleDependencyFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider,
      Provider<CachedUserValueUseCase> datesProvider) {
    return new TripleDependencyFactory(dispatchersProvider, userComponentSchedulerProvider, datesProvider);
  }

  public static Clock newInstance(CoroutineDispatchers dispatchers,
      UserComponentScheduler userComponentScheduler, CachedUserValueUseCase dates) {
    // get delegates here; the method can also be called directly when all three dependencies are
    // already available.
    return new Clock(dispatchers, userComponentScheduler, dates);
  }
}
