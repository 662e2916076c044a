/*
 * Builds a SlothUiDependenciesFactory from the host Activity plus seven services and hands them
 * straight to its constructor, without checks or caching. create stores the providers. get()
 * resolves them in declared order and forwards the values to newInstance, which can also be called
 * directly when every value is already at hand. A new object results from every get().
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.common.AppInfoProvider;
import com.yandex.passport.internal.sloth.AuthUrlProvider;
import com.yandex.passport.internal.sloth.NetworkStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SlothUiDependenciesFactory with eight providers, all resolved on every get().
 * The argument order in get(), create and newInstance must match the constructor parameter order,
 * because several parameters share types only by position in the generated graph and a reordering
 * would wire the wrong dependency.
 */
public final class SlothComponentFactory implements Factory<SlothUiDependenciesFactory> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up again on every
   * get().
   */
  private final Provider<Activity> activityProvider;

  private final Provider<SlothStringRepository> stringRepositoryProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SlothDebugInfoHandler> debugInformationDelegateProvider;

  private final Provider<NetworkStatusProvider> slothNetworkStatusProvider;

  private final Provider<AppInfoProvider> applicationDetailsProviderProvider;

  private final Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider;

  private final Provider<AuthUrlProvider> slothUrlProviderProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so a failing provider shows up
   * on the first get() rather than here.
   */
  public SlothComponentFactory(Provider<Activity> activityProvider,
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

  @Override
  public SlothUiDependenciesFactory get() {
    // All eight providers are resolved left to right in argument order before anything is
    // constructed. If one throws, the later ones are not called and no SlothUiDependenciesFactory
    // is built.
    return newInstance(activityProvider.get(), stringRepositoryProvider.get(), coroutineScopesProvider.get(), debugInformationDelegateProvider.get(), slothNetworkStatusProvider.get(), applicationDetailsProviderProvider.get(), slothSslErrorHandlerProvider.get(), slothUrlProviderProvider.get());
  }

  public static SlothComponentFactory create(Provider<Activity> activityProvider,
      Provider<SlothStringRepository> stringRepositoryProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SlothDebugInfoHandler> debugInformationDelegateProvider,
      Provider<NetworkStatusProvider> slothNetworkStatusProvider,
      Provider<AppInfoProvider> applicationDetailsProviderProvider,
      Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider,
      Provider<AuthUrlProvider> slothUrlProviderProvider) {
    // Static equivalent of the constructor, with the same parameter order.
    return new SlothComponentFactory(activityProvider, stringRepositoryProvider, coroutineScopesProvider, debugInformationDelegateProvider, slothNetworkStatusProvider, applicationDetailsProviderProvider, slothSslErrorHandlerProvider, slothUrlProviderProvider);
  }

  public static SlothUiDependenciesFactory newInstance(Activity activity,
      SlothStringRepository stringRepository, CoroutineScopes coroutineScopes,
      SlothDebugInfoHandler debugInformationDelegate, NetworkStatusProvider slothNetworkStatus,
      AppInfoProvider applicationDetailsProvider, SlothSslErrorHandler slothSslErrorHandler,
      AuthUrlProvider slothUrlProvider) {
    // Arguments are passed through unchanged and in the same order, with no null checks, unlike
    // the factories here that use checkNotNullFromProvides.
    return new SlothUiDependenciesFactory(activity, stringRepository, coroutineScopes, debugInformationDelegate, slothNetworkStatus, applicationDetailsProvider, slothSslErrorHandler, slothUrlProvider);
  }
}
