/*
 * Supplies an UpdateFolderUseCase to Dagger from seven providers: the profile action runner,
 * folders repository, messenger cache storage, user component manager, network client, folder
 * analytics and dispatchers. Apart from those providers the factory keeps no state. create stores
 * them once, and each get reads all seven and passes the values to newInstance, which calls the
 * use case constructor.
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
 * Holds no use case between calls, so every get returns a separate UpdateFolderUseCase.
 */
public final class ThreadLoadFactory implements Factory<UpdateFolderUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Only create reaches this; the providers are saved unread and unchecked.
   */
  private ThreadLoadFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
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
  public UpdateFolderUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried in parameter order. If
    // the network client provider throws, analytics and dispatchers are never requested.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), messengerCacheStorageProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  /**
   * Each call yields a new factory around the given providers; a null provider fails only when get
   * dereferences it.
   */
  public static ThreadLoadFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ThreadLoadFactory(profileActionRunnerProvider, foldersRepositoryProvider, messengerCacheStorageProvider, userComponentManagerProvider, networkClientProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the seven values, forwarding them to the
   * constructor in the same order.
   */
  public static UpdateFolderUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository, MessengerCacheStorage messengerCacheStorage,
      UserComponentManager userComponentManager, NetworkClient networkClient,
      FolderAnalytics folderAnalytics, CoroutineDispatchers dispatchers) {
    return new UpdateFolderUseCase(profileActionRunner, foldersRepository, messengerCacheStorage, userComponentManager, networkClient, folderAnalytics, dispatchers);
  }
}
