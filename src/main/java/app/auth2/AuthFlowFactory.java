/*
 * Supplies BaseAuthStarter.AuthStarterFactory instances built from an AuthStarterBrick, an
 * AuthorizationObservable, an AuthStorage and an AuthApi. create keeps one Provider per
 * dependency. get pulls one value from each provider and hands them to newInstance, which calls
 * the constructor directly. Each get call builds a new factory object, and nothing is cached here.
 */
package app.auth2;

import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.auth.AuthorizationObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthFlowFactory implements Factory<BaseAuthStarter.AuthStarterFactory> {

  /**
   * Despite its name, this supplies the AuthStarterBrick passed first to the constructor.
   */
  private final Provider<AuthStarterBrick> tagProvider;

  private final Provider<AuthorizationObservable> observableProvider;

  private final Provider<AuthStorage> storageProvider;

  private final Provider<AuthApi> apiProvider;

  private AuthFlowFactory(Provider<AuthStarterBrick> tagProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<AuthStorage> storageProvider,
      Provider<AuthApi> apiProvider) {
    this.tagProvider = tagProvider;
    this.observableProvider = observableProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  public static AuthFlowFactory create(Provider<AuthStarterBrick> tagProvider,
      Provider<AuthorizationObservable> observableProvider,
      Provider<AuthStorage> storageProvider,
      Provider<AuthApi> apiProvider) {
    return new AuthFlowFactory(tagProvider, observableProvider, storageProvider, apiProvider);
  }

  public static BaseAuthStarter.AuthStarterFactory newInstance(
      AuthStarterBrick tag, AuthorizationObservable observable,
      AuthStorage storage, AuthApi api) {
    return new BaseAuthStarter.AuthStarterFactory(tag, observable, storage, api);
  }

  @Override
  public BaseAuthStarter.AuthStarterFactory get() {
    // Providers are read in constructor order, once per call.
    return newInstance(tagProvider.get(), observableProvider.get(), storageProvider.get(), apiProvider.get());
  }
}
