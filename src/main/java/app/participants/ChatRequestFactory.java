/*
 * Derives a ChatRequest from the ExistingChatRequest by delegating to
 * ParticipantsListModule.provideChatRequest. A null result is turned into an exception by
 * checkNotNullFromProvides. get() reads the existing request from its provider on every call.
 */
package app.participants;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequest> {
  private final Provider<ExistingChatRequest> requestProvider;

  private ChatRequestFactory(Provider<ExistingChatRequest> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static ChatRequestFactory create(Provider<ExistingChatRequest> requestProvider) {
    return new ChatRequestFactory(requestProvider);
  }

  public static ChatRequest provideChatRequest(ExistingChatRequest result) {
    return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.provideChatRequest(result));
  }

  @Override
  public ChatRequest get() {
    return provideChatRequest(requestProvider.get());
  }
}
