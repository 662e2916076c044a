/*
 * Builds a CustomFolderManager for Dagger from a CurrentFolderHolder, folder analytics, the
 * current-organization use case, a ProfileCoroutineScope and dispatchers. Unlike the other
 * factories in this package, it hands its product a coroutine scope as well as dispatchers. create
 * stores five providers, and get reads each one and passes the values to newInstance.
 */
package app.folders4;

import app.organization.CurrentFolderHolder;
import chat.folders.FolderAnalytics;
import organization.GetCurrentOrganizationUseCase;
import com.yandex.messaging.profile.ProfileCoroutineScope;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds only the five providers, and no manager instance is kept between get calls.
 */
public final class ProfileSettingsFactory implements Factory<CustomFolderManager> {
  private final Provider<CurrentFolderHolder> currentFolderHolderProvider;

  private final Provider<FolderAnalytics> folderAnalyticsProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<ProfileCoroutineScope> profileCoroutineScopeProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Called only from create; assigns the providers without reading them.
   */
  private ProfileSettingsFactory(Provider<CurrentFolderHolder> currentFolderHolderProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<ProfileCoroutineScope> profileCoroutineScopeProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.currentFolderHolderProvider = currentFolderHolderProvider;
    this.folderAnalyticsProvider = folderAnalyticsProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.profileCoroutineScopeProvider = profileCoroutineScopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CustomFolderManager get() {
    // Reads the holder, analytics, organization use case, scope and dispatchers in that order,
    // then constructs a new CustomFolderManager on every call.
    return newInstance(currentFolderHolderProvider.get(), folderAnalyticsProvider.get(), getCurrentOrganizationUseCaseProvider.get(), profileCoroutineScopeProvider.get(), dispatchersProvider.get());
  }

  public static ProfileSettingsFactory create(
      Provider<CurrentFolderHolder> currentFolderHolderProvider,
      Provider<FolderAnalytics> folderAnalyticsProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<ProfileCoroutineScope> profileCoroutineScopeProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ProfileSettingsFactory(currentFolderHolderProvider, folderAnalyticsProvider, getCurrentOrganizationUseCaseProvider, profileCoroutineScopeProvider, dispatchersProvider);
  }

  /**
   * The same five values, in the same order, go straight to the constructor.
   */
  public static CustomFolderManager newInstance(CurrentFolderHolder currentFolderHolder,
      FolderAnalytics folderAnalytics, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      ProfileCoroutineScope profileCoroutineScope, CoroutineDispatchers dispatchers) {
    return new CustomFolderManager(currentFolderHolder, folderAnalytics, getCurrentOrganizationUseCase, profileCoroutineScope, dispatchers);
  }
}
