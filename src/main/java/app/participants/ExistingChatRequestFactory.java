/*
 * Turns the screen's ParticipantsArguments into an ExistingChatRequest through
 * ParticipantsListModule.provideExistingChatRequest, throwing if that returns null.
 * ChatRequestFactory in turn derives a ChatRequest from this value, so both request types trace
 * back to these arguments.
 */
package app.participants;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestFactory implements Factory<ExistingChatRequest> {
  private final Provider<ParticipantsArguments> argsProvider;

  private ExistingChatRequestFactory(Provider<ParticipantsArguments> argsProvider) {
    this.argsProvider = argsProvider;
  }

  public static ExistingChatRequestFactory create(Provider<ParticipantsArguments> argsProvider) {
    return new ExistingChatRequestFactory(argsProvider);
  }

  public static ExistingChatRequest provideExistingChatRequest(ParticipantsArguments args) {
    return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.provideExistingChatRequest(args));
  }

  @Override
  public ExistingChatRequest get() {
    return provideExistingChatRequest(argsProvider.get());
  }
}
