/*
 * Creates ReorderFoldersUseCase objects for Dagger from six providers: a profile action runner,
 * the folders repository, a user component manager, a network client, folder analytics and
 * dispatchers. Unlike the add, remove and update folder factories in this package, it takes no
 * MessengerCacheStorage. create captures the providers once, and get turns them into a use case on
 * each call through newInstance.
 */
package app.folders4;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.net.NetworkClient;
import chat.folders.FolderAnalytics;
import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelFetchFactory implements Factory<ReorderFoldersUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Only create calls this; the six providers are stored as they are, with no null checks.
   */
  private ChannelFetchFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.profileActionRunnerProvider = profileActionRunnerProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ReorderFoldersUseCase get() {
    // Dependencies are requested left to right in constructor order. If one provider throws, the
    // ones after it are not called and no use case is built.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached between factories.
   */
  public static ChannelFetchFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChannelFetchFactory(profileActionRunnerProvider, foldersRepositoryProvider, userComponentManagerProvider, networkClientProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the use case directly, skipping the
   * providers and adding no checks.
   */
  public static ReorderFoldersUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository, UserComponentManager userComponentManager,
      NetworkClient networkClient, FolderAnalytics folderAnalytics,
      CoroutineDispatchers dispatchers) {
    return new ReorderFoldersUseCase(profileActionRunner, foldersRepository, userComponentManager, networkClient, folderAnalytics, dispatchers);
  }
}
