/*
 * Supplies a CreateFolderUseCase to Dagger from eight providers. Its inputs match those of
 * RemoveChatFromFolderUseCase and UpdateFolderUseCase in this package, plus the
 * current-organization use case, which sits after the network client. create saves the providers,
 * get draws one value from each on every call, and newInstance runs the constructor with those
 * values in the same order.
 */
package app.folders4;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.net.NetworkClient;
import organization.GetCurrentOrganizationUseCase;
import chat.folders.FolderAnalytics;
import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds eight final providers and no other state, so one factory can be shared across many calls
 * to get.
 */
public final class ChatSessionFactory implements Factory<CreateFolderUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Reached only through create; assigns each provider to its field without reading it.
   */
  private ChatSessionFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.profileActionRunnerProvider = profileActionRunnerProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CreateFolderUseCase get() {
    // The eight provider reads happen left to right, and the organization use case is fetched
    // sixth, after the network client. Each call constructs a new CreateFolderUseCase, whatever
    // scope the providers apply to their own values.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), messengerCacheStorageProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), getCurrentOrganizationUseCaseProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static entry point that builds the factory; its parameter order mirrors the constructor's and
   * newInstance's.
   */
  public static ChatSessionFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatSessionFactory(profileActionRunnerProvider, foldersRepositoryProvider, messengerCacheStorageProvider, userComponentManagerProvider, networkClientProvider, getCurrentOrganizationUseCaseProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Direct construction path that bypasses the providers; the arguments reach the constructor
   * unchanged and in the same order.
   */
  public static CreateFolderUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository, MessengerCacheStorage messengerCacheStorage,
      UserComponentManager userComponentManager, NetworkClient networkClient,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      FolderAnalytics folderAnalytics, CoroutineDispatchers dispatchers) {
    return new CreateFolderUseCase(profileActionRunner, foldersRepository, messengerCacheStorage, userComponentManager, networkClient, getCurrentOrganizationUseCase, folderAnalytics, dispatchers);
  }
}
