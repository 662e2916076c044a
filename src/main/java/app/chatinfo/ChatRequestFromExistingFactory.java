/*
 * Turns an ExistingChatRequest into a ChatRequest through AudioBookDataAdapter.INSTANCE.
 * ExistingChatRequestProviderFactory derives that ExistingChatRequest from the BindingModel, so
 * the two factories together lead from BindingModel to ChatRequest.
 */
package app.chatinfo;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFromExistingFactory implements Factory<ChatRequest> {
  private final Provider<ExistingChatRequest> requestProvider;

  private ChatRequestFromExistingFactory(Provider<ExistingChatRequest> requestProvider) {
    this.requestProvider = requestProvider;
  }

  @Override
  public ChatRequest get() {
    return provideChatRequest(requestProvider.get());
  }

  public static ChatRequestFromExistingFactory create(
      Provider<ExistingChatRequest> requestProvider) {
    return new ChatRequestFromExistingFactory(requestProvider);
  }

  public static ChatRequest provideChatRequest(ExistingChatRequest request) {
    // Throws NullPointerException if the adapter returns null.
    return Preconditions.checkNotNullFromProvides(AudioBookDataAdapter.INSTANCE.provideChatRequest(request));
  }
}
