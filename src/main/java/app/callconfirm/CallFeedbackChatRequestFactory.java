/*
 * Derives the ChatRequest for the call feedback screen from its MessengerCallFeedbackArguments by
 * delegating to ExistingChatRequestFactory.INSTANCE. get() resolves the arguments provider on
 * every call.
 */
package app.callconfirm;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CallFeedbackChatRequestFactory implements Factory<ChatRequest> {
  private final Provider<MessengerCallFeedbackArguments> provider;

  private CallFeedbackChatRequestFactory(Provider<MessengerCallFeedbackArguments> provider) {
    this.provider = provider;
  }

  @Override
  public ChatRequest get() {
    return provideCallFeedbackChatRequest(provider.get());
  }

  public static CallFeedbackChatRequestFactory create(
      Provider<MessengerCallFeedbackArguments> provider) {
    return new CallFeedbackChatRequestFactory(provider);
  }

  public static ChatRequest provideCallFeedbackChatRequest(MessengerCallFeedbackArguments arguments) {
    // checkNotNullFromProvides throws NullPointerException if the delegate returns null, so the
    // ChatRequest handed out here is never null.
    return Preconditions.checkNotNullFromProvides(ExistingChatRequestFactory.INSTANCE.provideCallFeedbackChatRequest(arguments));
  }
}
