/*
 * Supplies ChatPersonalAccessUseCase objects from a CoroutineDispatchers provider and a
 * CachedUserValueUseCase provider. create keeps both providers. On every call, get resolves them
 * in constructor order and hands the values to newInstance. newInstance invokes the constructor
 * directly, which also lets code outside the Dagger graph create the use case.
 */
package app.chat.flows;

import app.di.factories3.CachedUserValueUseCase;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDraftFactory implements Factory<ChatPersonalAccessUseCase> {
  private final Provider<CoroutineDispatchers> chatSource;

  private final Provider<CachedUserValueUseCase> draftSource;

  private ChatDraftFactory(Provider<CoroutineDispatchers> chatSource,
      Provider<CachedUserValueUseCase> draftSource) {
    this.chatSource = chatSource;
    this.draftSource = draftSource;
  }

  @Override
  public ChatPersonalAccessUseCase get() {
    return newInstance(chatSource.get(), draftSource.get());
  }

  public static ChatDraftFactory create(Provider<CoroutineDispatchers> chatSource,
      Provider<CachedUserValueUseCase> draftSource) {
    return new ChatDraftFactory(chatSource, draftSource);
  }

  public static ChatPersonalAccessUseCase newInstance(CoroutineDispatchers chatSource,
      CachedUserValueUseCase draftSource) {
    return new ChatPersonalAccessUseCase(chatSource, draftSource);
  }
}
