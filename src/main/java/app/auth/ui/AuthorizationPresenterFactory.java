/*
 * Builds an AuthFullscreenPresenter from six providers: the Activity, an AuthLoadingLayout, the
 * authorization observable, the screen arguments, a Router and the SDK features. The constructor
 * is private and only stores the providers, so create is the sole way to get a factory. get()
 * resolves each provider in declaration order and passes the results to newInstance, which calls
 * the presenter constructor directly.
 */
package app.auth.ui;

import android.app.Activity;

import app.navigation3.Router;

import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.sdk.SdkFeatures;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizationPresenterFactory implements Factory<AuthFullscreenPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<AuthLoadingLayout> loadingLayoutProvider;

  private final Provider<AuthorizationObservable> observableProvider;

  private final Provider<AuthFullscreenArguments> argumentsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<SdkFeatures> sdkFeaturesProvider;

  private AuthorizationPresenterFactory(Provider<Activity> activityProvider,
      Provider<AuthLoadingLayout> loadingLayoutProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<AuthFullscreenArguments> argumentsProvider, Provider<Router> routerProvider,
      Provider<SdkFeatures> sdkFeaturesProvider) {
    this.activityProvider = activityProvider;
    this.loadingLayoutProvider = loadingLayoutProvider;
    this.observableProvider = observableProvider;
    this.argumentsProvider = argumentsProvider;
    this.routerProvider = routerProvider;
    this.sdkFeaturesProvider = sdkFeaturesProvider;
  }

  @Override
  public AuthFullscreenPresenter get() {
    // Each call resolves all six providers again and constructs a new presenter. Nothing is cached
    // here, so any sharing of one presenter depends on how this factory is scoped where it is
    // wired.
    return newInstance(activityProvider.get(), loadingLayoutProvider.get(), observableProvider.get(), argumentsProvider.get(), routerProvider.get(), sdkFeaturesProvider.get());
  }

  public static AuthorizationPresenterFactory create(Provider<Activity> activityProvider,
      Provider<AuthLoadingLayout> loadingLayoutProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<AuthFullscreenArguments> argumentsProvider, Provider<Router> routerProvider,
      Provider<SdkFeatures> sdkFeaturesProvider) {
    return new AuthorizationPresenterFactory(activityProvider, loadingLayoutProvider, observableProvider, argumentsProvider, routerProvider, sdkFeaturesProvider);
  }

  /**
   * Callers that already hold every dependency can build the presenter through this method without
   * providers. The argument order mirrors the presenter constructor one to one.
   */
  public static AuthFullscreenPresenter newInstance(Activity activity,
      AuthLoadingLayout loadingLayout, AuthorizationObservable observable,
      AuthFullscreenArguments arguments, Router router, SdkFeatures sdkFeatures) {
    return new AuthFullscreenPresenter(activity, loadingLayout, observable, arguments, router, sdkFeatures);
  }
}
