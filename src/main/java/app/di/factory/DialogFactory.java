/*
 * Dagger factory that builds a UserNameFlowUseCase from six dependencies: the user-info and
 * current-organization use cases, a UserNameComputer, a deleted-users toggle, ExperimentConfig and
 * CoroutineDispatchers. create() only stores the providers. get() pulls each one in parameter
 * order and forwards the values to newInstance, which calls the constructor. Every get() therefore
 * creates a new use case, and whether its dependencies are shared depends on how their own
 * providers are bound. The toggle is the one dependency passed as a Lazy, so its provider runs
 * only when the use case first reads it.
 */
package app.di.factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.UserInfoFlowUseCase;
import experiments.ExperimentConfig;

public final class DialogFactory implements Factory<UserNameFlowUseCase> {
  private final Provider<UserInfoFlowUseCase> getUserInfoUseCaseProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<UserNameComputer> userNameComputerProvider;

  /**
   * Untyped provider; it only reaches the use case wrapped by DoubleCheck.lazy, never through a
   * direct get().
   */
  private final Provider deletedUsersFeatureToggleProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private DialogFactory(Provider<UserInfoFlowUseCase> getUserInfoUseCaseProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserNameComputer> userNameComputerProvider,
      Provider deletedUsersFeatureToggleProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.userNameComputerProvider = userNameComputerProvider;
    this.deletedUsersFeatureToggleProvider = deletedUsersFeatureToggleProvider;
    this.experimentConfigProvider = experimentConfigProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static DialogFactory create(Provider<UserInfoFlowUseCase> getUserInfoUseCaseProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserNameComputer> userNameComputerProvider,
      Provider deletedUsersFeatureToggleProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new DialogFactory(getUserInfoUseCaseProvider, getCurrentOrganizationUseCaseProvider, userNameComputerProvider, deletedUsersFeatureToggleProvider, experimentConfigProvider, coroutineDispatchersProvider);
  }

  /**
   * Static path that bypasses the providers; the arguments go to the constructor in the same
   * order.
   */
  public static UserNameFlowUseCase newInstance(UserInfoFlowUseCase getUserInfoUseCase,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      UserNameComputer userNameComputer,
      Lazy deletedUsersFeatureToggle, ExperimentConfig experimentConfig,
      CoroutineDispatchers coroutineDispatchers) {
    return new UserNameFlowUseCase(getUserInfoUseCase, getCurrentOrganizationUseCase, userNameComputer, deletedUsersFeatureToggle, experimentConfig, coroutineDispatchers);
  }

  @Override
  public UserNameFlowUseCase get() {
    // Each call wraps the toggle provider in a new DoubleCheck.lazy, so the cached toggle value
    // belongs to one use case instance and is not shared across calls.
    return newInstance(getUserInfoUseCaseProvider.get(), getCurrentOrganizationUseCaseProvider.get(), userNameComputerProvider.get(), DoubleCheck.lazy(deletedUsersFeatureToggleProvider), experimentConfigProvider.get(), coroutineDispatchersProvider.get());
  }
}
