/*
 * Provides an ObserveFolderIdsUseCase to Dagger from the current-organization use case, the
 * folders repository and dispatchers. The organization use case comes before the repository, the
 * reverse of FoldersUseCase and ObserveFolderChatsUseCase in this package. create stores the
 * providers, and get hands one value from each to newInstance.
 */
package app.folders4;

import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import organization.GetCurrentOrganizationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatOpsFactory implements Factory<ObserveFolderIdsUseCase> {
  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private; create is the public entry, and no provider is invoked here.
   */
  private ChatOpsFactory(Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ObserveFolderIdsUseCase get() {
    // Builds a separate use case on each call, reading the providers left to right.
    return newInstance(getCurrentOrganizationUseCaseProvider.get(), foldersRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static ChatOpsFactory create(
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatOpsFactory(getCurrentOrganizationUseCaseProvider, foldersRepositoryProvider, dispatchersProvider);
  }

  /**
   * Keep this argument list in the constructor's order, with the organization use case first.
   */
  public static ObserveFolderIdsUseCase newInstance(
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      FoldersRepository foldersRepository, CoroutineDispatchers dispatchers) {
    return new ObserveFolderIdsUseCase(getCurrentOrganizationUseCase, foldersRepository, dispatchers);
  }
}
