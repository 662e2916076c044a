/*
 * Builds a FenlaViaDisplayDataUseCase for Dagger from a ChatDisplayDataUseCase and dispatchers.
 * create stores two providers once, and every get reads both and calls the constructor through
 * newInstance, giving a new use case each time. SearchResultsFactory in turn takes this use case
 * as one of its inputs.
 */
package app.folders4;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for FenlaViaDisplayDataUseCase, which wraps a ChatDisplayDataUseCase from
 * ProfileSyncFactory's binding.
 */
public final class MessageSourceFactory implements Factory<FenlaViaDisplayDataUseCase> {
  private final Provider<ChatDisplayDataUseCase> chatDisplayDataUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private MessageSourceFactory(Provider<ChatDisplayDataUseCase> chatDisplayDataUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.chatDisplayDataUseCaseProvider = chatDisplayDataUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FenlaViaDisplayDataUseCase get() {
    // The display data use case is requested before the dispatchers.
    return newInstance(chatDisplayDataUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static MessageSourceFactory create(
      Provider<ChatDisplayDataUseCase> chatDisplayDataUseCaseProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new MessageSourceFactory(chatDisplayDataUseCaseProvider, dispatchersProvider);
  }

  /**
   * Passes both arguments to the constructor unchanged.
   */
  public static FenlaViaDisplayDataUseCase newInstance(
      ChatDisplayDataUseCase chatDisplayDataUseCase, CoroutineDispatchers dispatchers) {
    return new FenlaViaDisplayDataUseCase(chatDisplayDataUseCase, dispatchers);
  }
}
