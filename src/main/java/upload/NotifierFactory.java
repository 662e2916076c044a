/*
 * Creates ChatUploadController from a deferred dependency, a scope provider and coroutine
 * dispatchers. get() wraps the raw-typed first provider in a fresh DoubleCheck.lazy each time, so
 * resolution of that dependency is postponed until the controller first asks for it and is then
 * cached for that controller only.
 */
package upload;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotifierFactory implements Factory<ChatUploadController> {
  private final Provider lazyProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private NotifierFactory(
      Provider lazyProvider,
      Provider<ScopeProvider> scopeProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.lazyProvider = lazyProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * The scope and dispatchers providers are resolved immediately, unlike the lazy one.
   */
  @Override
  public ChatUploadController get() {
    return newInstance(
        DoubleCheck.lazy(lazyProvider), scopeProvider.get(), dispatchersProvider.get());
  }

  public static NotifierFactory create(
      Provider lazyProvider,
      Provider<ScopeProvider> scopeProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new NotifierFactory(lazyProvider, scopeProvider, dispatchersProvider);
  }

  /**
   * Accepts a Lazy the caller already built.
   */
  public static ChatUploadController newInstance(
      Lazy lazyProvider, ScopeProvider scopeProvider, CoroutineDispatchers dispatchersProvider) {
    return new ChatUploadController(lazyProvider, scopeProvider, dispatchersProvider);
  }
}
