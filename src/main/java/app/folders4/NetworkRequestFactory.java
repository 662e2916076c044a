/*
 * Supplies a RemoveChatFromFolderUseCase to Dagger from seven providers. Its inputs have the same
 * types, in the same order, as those of UpdateFolderUseCase built by ThreadLoadFactory. They match
 * AddChatToFolderUseCase except that no backend config bridge is taken. create stores the
 * providers, get reads each one per call, and newInstance runs the constructor.
 */
package app.folders4;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.net.NetworkClient;
import chat.folders.FolderAnalytics;
import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The only state is the seven final provider fields, so the factory can be reused for many get
 * calls.
 */
public final class NetworkRequestFactory implements Factory<RemoveChatFromFolderUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private; create is the public way in, and the providers stay unread until get.
   */
  private NetworkRequestFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.profileActionRunnerProvider = profileActionRunnerProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public RemoveChatFromFolderUseCase get() {
    // The providers are read left to right, with cache storage third. A new
    // RemoveChatFromFolderUseCase is built on every call, regardless of how the providers scope
    // their own values.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), messengerCacheStorageProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  /**
   * No validation happens here; a null provider surfaces only when get calls it.
   */
  public static NetworkRequestFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new NetworkRequestFactory(profileActionRunnerProvider, foldersRepositoryProvider, messengerCacheStorageProvider, userComponentManagerProvider, networkClientProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Direct builder for callers that hold the seven dependencies; the values go to the constructor
   * in the same order, unchecked.
   */
  public static RemoveChatFromFolderUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository, MessengerCacheStorage messengerCacheStorage,
      UserComponentManager userComponentManager, NetworkClient networkClient,
      FolderAnalytics folderAnalytics, CoroutineDispatchers dispatchers) {
    return new RemoveChatFromFolderUseCase(profileActionRunner, foldersRepository, messengerCacheStorage, userComponentManager, networkClient, folderAnalytics, dispatchers);
  }
}
