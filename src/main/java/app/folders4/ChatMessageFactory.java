/*
 * Assembles a GetFoldersWithStatusUseCase for Dagger by combining two types from this package, a
 * FoldersUseCase and a CustomFolderStatusUseCase, with dispatchers. create sets the providers
 * once, and each get reads them and builds a new use case through newInstance.
 */
package app.folders4;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMessageFactory implements Factory<GetFoldersWithStatusUseCase> {
  private final Provider<FoldersUseCase> foldersUseCaseProvider;

  private final Provider<CustomFolderStatusUseCase> customFolderStatusUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private; the providers are stored, not read.
   */
  private ChatMessageFactory(Provider<FoldersUseCase> foldersUseCaseProvider,
      Provider<CustomFolderStatusUseCase> customFolderStatusUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.foldersUseCaseProvider = foldersUseCaseProvider;
    this.customFolderStatusUseCaseProvider = customFolderStatusUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetFoldersWithStatusUseCase get() {
    // The FoldersUseCase provider is asked first and the CustomFolderStatusUseCase provider
    // second, so a failure in the first means the second is never called.
    return newInstance(foldersUseCaseProvider.get(), customFolderStatusUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static ChatMessageFactory create(Provider<FoldersUseCase> foldersUseCaseProvider,
      Provider<CustomFolderStatusUseCase> customFolderStatusUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatMessageFactory(foldersUseCaseProvider, customFolderStatusUseCaseProvider, dispatchersProvider);
  }

  /**
   * Plain constructor call with the three arguments in the same order.
   */
  public static GetFoldersWithStatusUseCase newInstance(FoldersUseCase foldersUseCase,
      CustomFolderStatusUseCase customFolderStatusUseCase, CoroutineDispatchers dispatchers) {
    return new GetFoldersWithStatusUseCase(foldersUseCase, customFolderStatusUseCase, dispatchers);
  }
}
