/*
 * Builds a GlobalSearchFlowUseCase from a UserComponentScheduler and a CoroutineDispatchers
 * bundle. get() fetches both from their providers, and newInstance constructs a new use case on
 * each call.
 */
package app.search;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.search.GlobalSearchFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchSessionFactory implements Factory<GlobalSearchFlowUseCase> {
  /**
   * Supplies the scheduler, which the use case receives first.
   */
  private final Provider<UserComponentScheduler> apiProvider;

  private final Provider<CoroutineDispatchers> contextProvider;

  private SearchSessionFactory(Provider<UserComponentScheduler> apiProvider,
      Provider<CoroutineDispatchers> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalSearchFlowUseCase get() {
    // The scheduler provider is called before the dispatchers provider, following Java's
    // left-to-right argument evaluation.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static SearchSessionFactory create(Provider<UserComponentScheduler> apiProvider,
      Provider<CoroutineDispatchers> contextProvider) {
    return new SearchSessionFactory(apiProvider, contextProvider);
  }

  /**
   * Builds the use case directly when both values are already at hand, without going through
   * providers.
   */
  public static GlobalSearchFlowUseCase newInstance(UserComponentScheduler api,
      CoroutineDispatchers context) {
    return new GlobalSearchFlowUseCase(api, context);
  }
}
