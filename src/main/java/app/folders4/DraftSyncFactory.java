/*
 * Produces an ExcludedFoldersUseCase for Dagger from seven providers: profile action runner,
 * folders repository, current-organization use case, user component manager, network client,
 * folder analytics and dispatchers. The organization use case comes third, after the repository
 * and before the user component manager, unlike CreateFolderUseCase, where it follows the network
 * client. create captures the providers, get reads them all, and newInstance calls the
 * constructor.
 */
package app.folders4;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.net.NetworkClient;
import organization.GetCurrentOrganizationUseCase;
import chat.folders.FolderAnalytics;
import app.factories.CoroutineDispatchers;
import app.folders2.FoldersRepository;
import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Keeps seven final providers and nothing else, so the factory holds no use case between calls.
 */
public final class DraftSyncFactory implements Factory<ExcludedFoldersUseCase> {
  private final Provider<ProfileActionRunner> profileActionRunnerProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Only create reaches this constructor, and no provider is called here.
   */
  private DraftSyncFactory(Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.profileActionRunnerProvider = profileActionRunnerProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ExcludedFoldersUseCase get() {
    // Java evaluates the seven get calls left to right. An exception from the organization use
    // case provider therefore leaves the user component manager, network client, analytics and
    // dispatcher providers uncalled.
    return newInstance(profileActionRunnerProvider.get(), foldersRepositoryProvider.get(), getCurrentOrganizationUseCaseProvider.get(), userComponentManagerProvider.get(), networkClientProvider.get(), folderAnalyticsProvider.get(), dispatchersProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given providers.
   */
  public static DraftSyncFactory create(
      Provider<ProfileActionRunner> profileActionRunnerProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DraftSyncFactory(profileActionRunnerProvider, foldersRepositoryProvider, getCurrentOrganizationUseCaseProvider, userComponentManagerProvider, networkClientProvider, folderAnalyticsProvider, dispatchersProvider);
  }

  /**
   * Builds the use case directly from ready values, with the constructor's argument order and no
   * checks.
   */
  public static ExcludedFoldersUseCase newInstance(ProfileActionRunner profileActionRunner,
      FoldersRepository foldersRepository,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      UserComponentManager userComponentManager, NetworkClient networkClient,
      FolderAnalytics folderAnalytics, CoroutineDispatchers dispatchers) {
    return new ExcludedFoldersUseCase(profileActionRunner, foldersRepository, getCurrentOrganizationUseCase, userComponentManager, networkClient, folderAnalytics, dispatchers);
  }
}
