/*
 * Supplies UnreadCountHandler instances for dependency injection from four providers: the
 * current-organization use case, ChatCacheLoader, experiment config and coroutine dispatchers.
 * create wraps the providers once. Each get resolves all four and calls newInstance, which passes
 * them to the constructor in the same order.
 */
package app.messaging.chat;

import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CarouselPresenterFactory implements Factory<UnreadCountHandler> {
  private final Provider<GetCurrentOrganizationUseCase> clientProvider;

  private final Provider<ChatCacheLoader> repositoryProvider;

  private final Provider<ExperimentConfig> settingsProvider;

  private final Provider<CoroutineDispatchers> dispatcherProvider;

  private CarouselPresenterFactory(Provider<GetCurrentOrganizationUseCase> clientProvider,
      Provider<ChatCacheLoader> repositoryProvider, Provider<ExperimentConfig> settingsProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Nothing is cached here: each call resolves the providers again and builds a new handler. Two
   * calls return two distinct handlers unless a caching provider wraps this factory.
   */
  @Override
  public UnreadCountHandler get() {
    return newInstance(clientProvider.get(), repositoryProvider.get(), settingsProvider.get(), dispatcherProvider.get());
  }

  public static CarouselPresenterFactory create(
      Provider<GetCurrentOrganizationUseCase> clientProvider,
      Provider<ChatCacheLoader> repositoryProvider, Provider<ExperimentConfig> settingsProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    return new CarouselPresenterFactory(clientProvider, repositoryProvider, settingsProvider, dispatcherProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a handler without any providers.
   */
  public static UnreadCountHandler newInstance(GetCurrentOrganizationUseCase client,
      ChatCacheLoader repository, ExperimentConfig settings, CoroutineDispatchers dispatcher) {
    return new UnreadCountHandler(client, repository, settings, dispatcher);
  }
}
