/*
 * Builds a FoldersUseCase for Dagger from the folders repository, the current-organization use
 * case and dispatchers. create keeps three providers, and get reads all three each time and passes
 * them to newInstance, so every get yields a separate FoldersUseCase. GetFoldersWithStatusUseCase,
 * built by ChatMessageFactory, takes this type as an input.
 */
package app.folders4;

import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import organization.GetCurrentOrganizationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatEntityFactory implements Factory<FoldersUseCase> {
  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Stores the providers without calling them.
   */
  private ChatEntityFactory(Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FoldersUseCase get() {
    // Reads the repository, then the organization use case, then the dispatchers, matching the
    // constructor's order.
    return newInstance(foldersRepositoryProvider.get(), getCurrentOrganizationUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static ChatEntityFactory create(Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatEntityFactory(foldersRepositoryProvider, getCurrentOrganizationUseCaseProvider, dispatchersProvider);
  }

  /**
   * No checks are added; the values reach the constructor exactly as passed.
   */
  public static FoldersUseCase newInstance(FoldersRepository foldersRepository,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      CoroutineDispatchers dispatchers) {
    return new FoldersUseCase(foldersRepository, getCurrentOrganizationUseCase, dispatchers);
  }
}
