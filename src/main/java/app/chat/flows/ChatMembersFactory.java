/*
 * Supplies ChatInfoFlowUseCase objects from a CoroutineDispatchers provider and a
 * GetChatInfoUseCase provider. create only stores the providers. get resolves both on every call,
 * dispatchers first, and passes them to newInstance. newInstance calls the ChatInfoFlowUseCase
 * constructor and can also be used directly by code holding ready values.
 */
package app.chat.flows;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMembersFactory implements Factory<ChatInfoFlowUseCase> {
  private final Provider<CoroutineDispatchers> chatSource;

  private final Provider<GetChatInfoUseCase> memberSource;

  private ChatMembersFactory(Provider<CoroutineDispatchers> chatSource,
      Provider<GetChatInfoUseCase> memberSource) {
    this.chatSource = chatSource;
    this.memberSource = memberSource;
  }

  @Override
  public ChatInfoFlowUseCase get() {
    return newInstance(chatSource.get(), memberSource.get());
  }

  public static ChatMembersFactory create(Provider<CoroutineDispatchers> chatSource,
      Provider<GetChatInfoUseCase> memberSource) {
    return new ChatMembersFactory(chatSource, memberSource);
  }

  public static ChatInfoFlowUseCase newInstance(CoroutineDispatchers chatSource,
      GetChatInfoUseCase memberSource) {
    return new ChatInfoFlowUseCase(chatSource, memberSource);
  }
}
