/*
 * Creates a StartupNavigator from six dependencies: a Router, a MessagingConfiguration, an
 * AuthorizationObservable, an ExperimentConfig, a TelemessengerOnboardingLauncher and a
 * ProfileBinder. create keeps one Provider for each dependency. get reads all six on every call
 * and passes them to newInstance, which builds a new navigator each time. Field and parameter
 * names do not match the types they carry, so go by the type when rewiring.
 */
package app.auth2;

import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.sdk.MessagingConfiguration;
import experiments.ExperimentConfig;
import app.navigation3.ProfileBinder;
import app.navigation3.Router;
import onboarding.veltevan.TelemessengerOnboardingLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncFlowFactory implements Factory<StartupNavigator> {

  /**
   * Holds the Router, passed first to the navigator.
   */
  private final Provider<Router> configProvider;

  private final Provider<MessagingConfiguration> sdkProvider;

  private final Provider<AuthorizationObservable> observableProvider;

  /**
   * Holds the ExperimentConfig, passed fourth.
   */
  private final Provider<ExperimentConfig> clockProvider;

  /**
   * Holds the TelemessengerOnboardingLauncher, passed fifth.
   */
  private final Provider<TelemessengerOnboardingLauncher> cacheProvider;

  /**
   * Holds the ProfileBinder, passed last.
   */
  private final Provider<ProfileBinder> dispatcherProvider;

  private SyncFlowFactory(Provider<Router> configProvider,
      Provider<MessagingConfiguration> sdkProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<ExperimentConfig> clockProvider,
      Provider<TelemessengerOnboardingLauncher> cacheProvider,
      Provider<ProfileBinder> dispatcherProvider) {
    this.configProvider = configProvider;
    this.sdkProvider = sdkProvider;
    this.observableProvider = observableProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SyncFlowFactory create(Provider<Router> configProvider,
      Provider<MessagingConfiguration> sdkProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<ExperimentConfig> clockProvider,
      Provider<TelemessengerOnboardingLauncher> cacheProvider,
      Provider<ProfileBinder> dispatcherProvider) {
    return new SyncFlowFactory(configProvider, sdkProvider, observableProvider, clockProvider, cacheProvider, dispatcherProvider);
  }

  public static StartupNavigator newInstance(Router config,
      MessagingConfiguration sdk, AuthorizationObservable observable,
      ExperimentConfig clock,
      TelemessengerOnboardingLauncher cache,
      ProfileBinder dispatcher) {
    return new StartupNavigator(config, sdk, observable, clock, cache, dispatcher);
  }

  @Override
  public StartupNavigator get() {
    // Argument order here follows the parameter order of the StartupNavigator constructor.
    return newInstance(configProvider.get(), sdkProvider.get(), observableProvider.get(), clockProvider.get(), cacheProvider.get(), dispatcherProvider.get());
  }
}
