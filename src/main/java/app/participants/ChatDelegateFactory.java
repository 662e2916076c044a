/*
 * Builds a GroupSearchSource from a ParticipantsSearchViewModel and a ScopeProvider. Both
 * providers are read on every get() and passed through newInstance to the constructor.
 */
package app.participants;

import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDelegateFactory implements Factory<GroupSearchSource> {
  private final Provider<ParticipantsSearchViewModel> chatProvider;

  private final Provider<ScopeProvider> helperProvider;

  private ChatDelegateFactory(Provider<ParticipantsSearchViewModel> chatProvider,
      Provider<ScopeProvider> helperProvider) {
    this.chatProvider = chatProvider;
    this.helperProvider = helperProvider;
  }

  public static ChatDelegateFactory create(Provider<ParticipantsSearchViewModel> chatProvider,
      Provider<ScopeProvider> helperProvider) {
    return new ChatDelegateFactory(chatProvider, helperProvider);
  }

  public static GroupSearchSource newInstance(ParticipantsSearchViewModel chat, ScopeProvider helper) {
    return new GroupSearchSource(chat, helper);
  }

  @Override
  public GroupSearchSource get() {
    // Each call gives a new GroupSearchSource. Its view model is the same object across calls only
    // if the provider returns one.
    return newInstance(chatProvider.get(), helperProvider.get());
  }
}
