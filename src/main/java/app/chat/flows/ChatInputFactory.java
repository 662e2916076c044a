/*
 * Supplies ChatLookupUseCase objects from a ChatComponentManager provider and a
 * CoroutineDispatchers provider. Unlike ChatControllerFactory, the ChatComponentManager comes
 * first here, matching the ChatLookupUseCase constructor. On every call, get resolves userSource
 * and then chatSource and passes both through newInstance, which calls that constructor directly.
 */
package app.chat.flows;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInputFactory implements Factory<ChatLookupUseCase> {
  private final Provider<ChatComponentManager> userSource;

  private final Provider<CoroutineDispatchers> chatSource;

  private ChatInputFactory(Provider<ChatComponentManager> userSource,
      Provider<CoroutineDispatchers> chatSource) {
    this.userSource = userSource;
    this.chatSource = chatSource;
  }

  @Override
  public ChatLookupUseCase get() {
    return newInstance(userSource.get(), chatSource.get());
  }

  public static ChatInputFactory create(Provider<ChatComponentManager> userSource,
      Provider<CoroutineDispatchers> chatSource) {
    return new ChatInputFactory(userSource, chatSource);
  }

  public static ChatLookupUseCase newInstance(ChatComponentManager userSource,
      CoroutineDispatchers chatSource) {
    return new ChatLookupUseCase(userSource, chatSource);
  }
}
