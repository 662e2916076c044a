/*
 * Builds an ObserveFolderChatsUseCase for Dagger from the folders repository, the
 * current-organization use case and dispatchers. These are the same three inputs, in the same
 * order, as FoldersUseCase takes. create stores the providers, get reads them on every call and
 * passes them to newInstance, and the result is an input of CustomFolderStatusUseCase.
 */
package app.folders4;

import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import organization.GetCurrentOrganizationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncEntityFactory implements Factory<ObserveFolderChatsUseCase> {
  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private; only create builds the factory, and no provider is called yet.
   */
  private SyncEntityFactory(Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ObserveFolderChatsUseCase get() {
    // Reads the repository, the organization use case and the dispatchers in that order, and
    // returns a new use case each time.
    return newInstance(foldersRepositoryProvider.get(), getCurrentOrganizationUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static SyncEntityFactory create(Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SyncEntityFactory(foldersRepositoryProvider, getCurrentOrganizationUseCaseProvider, dispatchersProvider);
  }

  /**
   * Direct construction with no added checks.
   */
  public static ObserveFolderChatsUseCase newInstance(FoldersRepository foldersRepository,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      CoroutineDispatchers dispatchers) {
    return new ObserveFolderChatsUseCase(foldersRepository, getCurrentOrganizationUseCase, dispatchers);
  }
}
