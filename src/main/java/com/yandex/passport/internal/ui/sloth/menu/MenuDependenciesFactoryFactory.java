/*
 * Builds a MenuDependenciesFactory from eight collaborators: the Activity, the sloth string
 * repository, coroutine scopes, the debug-info handler, network status, app info, the SSL error
 * handler and the auth URL provider. Each one arrives as a Provider held in a field. get()
 * resolves all eight in constructor order and passes them to newInstance, which calls the
 * MenuDependenciesFactory constructor directly. The static create and newInstance mirror the
 * constructors, so callers can build either from providers or from instances.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.common.AppInfoProvider;
import com.yandex.passport.internal.sloth.AuthUrlProvider;
import com.yandex.passport.internal.sloth.NetworkStatusProvider;
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler;
import com.yandex.passport.internal.ui.sloth.SlothStringRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuDependenciesFactoryFactory implements Factory<MenuDependenciesFactory> {
  /**
   * Yields the Activity the menu dependencies are built around, and it comes first in both
   * argument lists.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<SlothStringRepository> stringRepositoryProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * Supplies a SlothDebugInfoHandler, the same type that ProvideUiDependenciesFactory turns into a
   * SlothDebugInformationDelegate.
   */
  private final Provider<SlothDebugInfoHandler> debugInformationDelegateProvider;

  /**
   * NetworkStatusProvider is itself a provider type, so get() unwraps only this outer Provider and
   * passes the NetworkStatusProvider through as is.
   */
  private final Provider<NetworkStatusProvider> slothNetworkStatusProvider;

  private final Provider<AppInfoProvider> applicationDetailsProviderProvider;

  private final Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider;

  private final Provider<AuthUrlProvider> slothUrlProviderProvider;

  /**
   * Stores the providers without calling them, so no collaborator is created until get() runs.
   */
  public MenuDependenciesFactoryFactory(Provider<Activity> activityProvider,
      Provider<SlothStringRepository> stringRepositoryProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SlothDebugInfoHandler> debugInformationDelegateProvider,
      Provider<NetworkStatusProvider> slothNetworkStatusProvider,
      Provider<AppInfoProvider> applicationDetailsProviderProvider,
      Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider,
      Provider<AuthUrlProvider> slothUrlProviderProvider) {
    this.activityProvider = activityProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.debugInformationDelegateProvider = debugInformationDelegateProvider;
    this.slothNetworkStatusProvider = slothNetworkStatusProvider;
    this.applicationDetailsProviderProvider = applicationDetailsProviderProvider;
    this.slothSslErrorHandlerProvider = slothSslErrorHandlerProvider;
    this.slothUrlProviderProvider = slothUrlProviderProvider;
  }

  public static MenuDependenciesFactoryFactory create(Provider<Activity> activityProvider,
      Provider<SlothStringRepository> stringRepositoryProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SlothDebugInfoHandler> debugInformationDelegateProvider,
      Provider<NetworkStatusProvider> slothNetworkStatusProvider,
      Provider<AppInfoProvider> applicationDetailsProviderProvider,
      Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider,
      Provider<AuthUrlProvider> slothUrlProviderProvider) {
    return new MenuDependenciesFactoryFactory(activityProvider, stringRepositoryProvider,
            coroutineScopesProvider, debugInformationDelegateProvider, slothNetworkStatusProvider,
            applicationDetailsProviderProvider, slothSslErrorHandlerProvider, slothUrlProviderProvider);
  }

  /**
   * All eight parameter types differ, so placing an argument in the wrong slot fails to compile
   * rather than silently swapping values.
   */
  public static MenuDependenciesFactory newInstance(Activity activity,
      SlothStringRepository stringRepository, CoroutineScopes coroutineScopes,
      SlothDebugInfoHandler debugInformationDelegate, NetworkStatusProvider slothNetworkStatus,
      AppInfoProvider applicationDetailsProvider, SlothSslErrorHandler slothSslErrorHandler,
      AuthUrlProvider slothUrlProvider) {
    return new MenuDependenciesFactory(activity, stringRepository, coroutineScopes,
        debugInformationDelegate, slothNetworkStatus,
        applicationDetailsProvider, slothSslErrorHandler, slothUrlProvider);
  }

  @Override
  public MenuDependenciesFactory get() {
    // Java evaluates these arguments left to right, so if a provider throws, construction stops
    // before any later provider is asked.
    return newInstance(activityProvider.get(), stringRepositoryProvider.get(),
        coroutineScopesProvider.get(), debugInformationDelegateProvider.get(),
        slothNetworkStatusProvider.get(), applicationDetailsProviderProvider.get(),
        slothSslErrorHandlerProvider.get(), slothUrlProviderProvider.get());
  }
}
