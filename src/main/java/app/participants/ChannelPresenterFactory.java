/*
 * Supplies ChannelPresenter by reading four providers and calling the ChannelPresenter constructor
 * directly, with no module method in between. create only stores the providers. get() reads all
 * four on every call and returns a new presenter each time, and newInstance builds one from
 * instances the caller already holds.
 */
package app.participants;

import app.chat.admins.ChatAdminsSource;
import app.factories.ScopeProvider;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
  private final Provider<ParticipantsSearchViewModel> chatProvider;

  private final Provider<ChatRequest> requestProvider;

  private final Provider<ChatAdminsSource> storageProvider;

  private final Provider<ScopeProvider> helperProvider;

  private ChannelPresenterFactory(Provider<ParticipantsSearchViewModel> chatProvider,
      Provider<ChatRequest> requestProvider, Provider<ChatAdminsSource> storageProvider,
      Provider<ScopeProvider> helperProvider) {
    this.chatProvider = chatProvider;
    this.requestProvider = requestProvider;
    this.storageProvider = storageProvider;
    this.helperProvider = helperProvider;
  }

  public static ChannelPresenterFactory create(Provider<ParticipantsSearchViewModel> chatProvider,
      Provider<ChatRequest> requestProvider, Provider<ChatAdminsSource> storageProvider,
      Provider<ScopeProvider> helperProvider) {
    return new ChannelPresenterFactory(chatProvider, requestProvider, storageProvider, helperProvider);
  }

  public static ChannelPresenter newInstance(ParticipantsSearchViewModel chat, ChatRequest request,
      ChatAdminsSource storage, ScopeProvider helper) {
    return new ChannelPresenter(chat, request, storage, helper);
  }

  @Override
  public ChannelPresenter get() {
    // Every call makes a new ChannelPresenter. It shares its ParticipantsSearchViewModel with
    // other consumers only if the view-model provider returns the same object.
    return newInstance(chatProvider.get(), requestProvider.get(), storageProvider.get(), helperProvider.get());
  }
}
