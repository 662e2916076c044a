/*
 * Builds a FoldersViewModel from four collaborators: get() pulls one value from each Provider and
 * hands them to newInstance, which calls the view-model constructor. The constructor is private,
 * so create() is the only way to obtain the factory. The factory keeps only the four providers and
 * no built object, so each get() constructs a new view model.
 */
package app.folders;

import app.folders4.CustomFolderManager;
import app.folders4.DeleteFolderUseCase;
import app.folders4.GetFoldersWithStatusUseCase;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInitializerFactory implements Factory<FoldersViewModel> {
  /**
   * Supplies the GetFoldersWithStatusUseCase, which FoldersViewModel receives as its first
   * argument.
   */
  private final Provider<GetFoldersWithStatusUseCase> configProvider;

  private final Provider<CustomFolderManager> repositoryProvider;

  private final Provider<DeleteFolderUseCase> settingsProvider;

  private final Provider<BackendConfigBridge> backendConfigProvider;

  private ChatInitializerFactory(Provider<GetFoldersWithStatusUseCase> configProvider,
      Provider<CustomFolderManager> repositoryProvider,
      Provider<DeleteFolderUseCase> settingsProvider,
      Provider<BackendConfigBridge> backendConfigProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.backendConfigProvider = backendConfigProvider;
  }

  @Override
  public FoldersViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // folders-with-status use case, folder manager, delete use case, backend config.
    return newInstance(configProvider.get(), repositoryProvider.get(), settingsProvider.get(), backendConfigProvider.get());
  }

  public static ChatInitializerFactory create(
      Provider<GetFoldersWithStatusUseCase> configProvider,
      Provider<CustomFolderManager> repositoryProvider,
      Provider<DeleteFolderUseCase> settingsProvider,
      Provider<BackendConfigBridge> backendConfigProvider) {
    // Stores the providers without calling them; nothing is resolved until get().
    return new ChatInitializerFactory(configProvider, repositoryProvider, settingsProvider, backendConfigProvider);
  }

  public static FoldersViewModel newInstance(GetFoldersWithStatusUseCase getFoldersWithStatusUseCase,
      CustomFolderManager customFolderManager, DeleteFolderUseCase deleteFolderUseCase,
      BackendConfigBridge backendConfigBridge) {
    return new FoldersViewModel(getFoldersWithStatusUseCase, customFolderManager, deleteFolderUseCase,
        backendConfigBridge);
  }
}
