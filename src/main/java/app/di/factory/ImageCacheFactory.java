/*
 * Dagger factory that builds a DeletedStatusUseCase from the current-organization use case, a
 * UserNameFlowUseCase, a guest deletion check, CoroutineDispatchers and a DeletedUsersExperiment.
 * get() resolves all five providers eagerly, in constructor parameter order, and hands the values
 * to newInstance, so each call yields a new use case. Other factories pass the deleted-users
 * toggle as a Lazy, but this one fetches the DeletedUsersExperiment immediately.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import organization.GetCurrentOrganizationUseCase;
import app.messaging.di.GuestIsDeletedUseCase;
import app.factories.CoroutineDispatchers;
import app.config.parsing.DeletedUsersExperiment;

public final class ImageCacheFactory implements Factory<DeletedStatusUseCase> {
  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider;

  private final Provider<GuestIsDeletedUseCase> guestIsDeletedUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Typed provider for the experiment; get() reads its value while building the use case instead
   * of deferring it.
   */
  private final Provider<DeletedUsersExperiment> deletedUsersFeatureToggleProvider;

  private ImageCacheFactory(Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider,
      Provider<GuestIsDeletedUseCase> guestIsDeletedUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<DeletedUsersExperiment> deletedUsersFeatureToggleProvider) {
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.userNameFlowUseCaseProvider = userNameFlowUseCaseProvider;
    this.guestIsDeletedUseCaseProvider = guestIsDeletedUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.deletedUsersFeatureToggleProvider = deletedUsersFeatureToggleProvider;
  }

  public static ImageCacheFactory create(
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider,
      Provider<GuestIsDeletedUseCase> guestIsDeletedUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<DeletedUsersExperiment> deletedUsersFeatureToggleProvider) {
    return new ImageCacheFactory(getCurrentOrganizationUseCaseProvider, userNameFlowUseCaseProvider, guestIsDeletedUseCaseProvider, dispatchersProvider, deletedUsersFeatureToggleProvider);
  }

  public static DeletedStatusUseCase newInstance(
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      UserNameFlowUseCase userNameFlowUseCase,
      GuestIsDeletedUseCase guestIsDeletedUseCase, CoroutineDispatchers dispatchers,
      DeletedUsersExperiment deletedUsersFeatureToggle) {
    return new DeletedStatusUseCase(getCurrentOrganizationUseCase, userNameFlowUseCase, guestIsDeletedUseCase, dispatchers, deletedUsersFeatureToggle);
  }

  @Override
  public DeletedStatusUseCase get() {
    // All five providers are called before the constructor runs, so an exception from any one of
    // them propagates from here and no use case is created.
    return newInstance(getCurrentOrganizationUseCaseProvider.get(), userNameFlowUseCaseProvider.get(), guestIsDeletedUseCaseProvider.get(), dispatchersProvider.get(), deletedUsersFeatureToggleProvider.get());
  }
}
