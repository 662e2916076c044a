/*
 * Dagger factory that builds a new GetEmployeeInfoUseCase from coroutine dispatchers and a user
 * component scheduler on every get call.
 */
package app.messaging.di;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DependentPairFactory implements Factory<GetEmployeeInfoUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserComponentScheduler> userComponentSchedulerProvider;

  private DependentPairFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
  }

  @Override
  public GetEmployeeInfoUseCase get() {
    // Both providers are read on each call, so this factory keeps no instance of its own.
    return newInstance(dispatchersProvider.get(), userComponentSchedulerProvider.get());
  }

  public static DependentPairFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider) {
    return new DependentPairFactory(dispatchersProvider, userComponentSchedulerProvider);
  }

  public static GetEmployeeInfoUseCase newInstance(CoroutineDispatchers dispatchers,
      UserComponentScheduler userComponentScheduler) {
    // get delegates here; the method can also be called directly when both dependencies are
    // already at hand.
    return new GetEmployeeInfoUseCase(dispatchers, userComponentScheduler);
  }
}
