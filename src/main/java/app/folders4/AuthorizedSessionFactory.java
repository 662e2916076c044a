/*
 * Builds an AddChatToFolderUseCase for Dagger from eight dependencies held as providers. The
 * component calls create once with the providers, then calls get each time it needs the use case.
 * get pulls one value from every provider and passes them to newInstance, which calls the use case
 * constructor. The only state is the eight final provider fields, so one factory can serve any
 * number of get calls.
 */
package app.folders4;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.net.NetworkClient;
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;
import chat.folders.FolderAnalytics;
import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * There is no public constructor: create is the only way to get a factory, and newInstance builds
 * the use case without providers.
 */
public final class AuthorizedSessionFactory implements Factory<AddChatToFolderUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<BackendConfigBridge> backendConfigBridgeProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Stores the providers as given, without null checks and without calling them, so no dependency
   * is built until get runs.
   */
  private AuthorizedSessionFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.profileActionRunnerProvider = profileActionRunnerProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.backendConfigBridgeProvider = backendConfigBridgeProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AddChatToFolderUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order, and
    // an exception from one stops the ones after it. Each call returns a new
    // AddChatToFolderUseCase, even when a provider hands back a shared instance.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), messengerCacheStorageProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), backendConfigBridgeProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  public static AuthorizedSessionFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<BackendConfigBridge> backendConfigBridgeProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new AuthorizedSessionFactory(profileActionRunnerProvider, foldersRepositoryProvider, messengerCacheStorageProvider, userComponentManagerProvider, networkClientProvider, backendConfigBridgeProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Forwards the eight arguments unchanged and in the order given, adding no checks, so a null
   * argument reaches the use case constructor as is.
   */
  public static AddChatToFolderUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository, MessengerCacheStorage messengerCacheStorage,
      UserComponentManager userComponentManager, NetworkClient networkClient,
      BackendConfigBridge backendConfigBridge, FolderAnalytics folderAnalytics,
      CoroutineDispatchers dispatchers) {
    return new AddChatToFolderUseCase(profileActionRunner, foldersRepository, messengerCacheStorage, userComponentManager, networkClient, backendConfigBridge, folderAnalytics, dispatchers);
  }
}
