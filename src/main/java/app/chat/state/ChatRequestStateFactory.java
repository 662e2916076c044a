/*
 * Builds a ChatRequestStateImpl from the ChatRequestHolder and ChatRequestState providers. It
 * resolves both on every get() call and passes them to the Impl constructor in that order.
 */
package app.chat.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRequestStateFactory implements Factory<ChatRequestStateImpl> {
  private final Provider<ChatRequestHolder> holderProvider;

  private final Provider<ChatRequestState> stateProvider;

  private ChatRequestStateFactory(Provider<ChatRequestHolder> holderProvider,
      Provider<ChatRequestState> stateProvider) {
    this.holderProvider = holderProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ChatRequestStateImpl get() {
    return newInstance(holderProvider.get(), stateProvider.get());
  }

  public static ChatRequestStateFactory create(Provider<ChatRequestHolder> holderProvider,
      Provider<ChatRequestState> stateProvider) {
    return new ChatRequestStateFactory(holderProvider, stateProvider);
  }

  /**
   * Callers that already hold both objects can build the Impl here without going through
   * providers.
   */
  public static ChatRequestStateImpl newInstance(ChatRequestHolder holder, ChatRequestState state) {
    return new ChatRequestStateImpl(holder, state);
  }
}
