/*
 * Supplies ChatScopeLoader objects to a Dagger graph from two providers, one for
 * CoroutineDispatchers and one for ChatComponentManager. create only stores the providers. get
 * asks each provider for a value and passes both to newInstance. newInstance calls the
 * ChatScopeLoader constructor, so code outside the graph can also build one from values it already
 * holds.
 */
package app.chat.flows;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory implements Factory<ChatScopeLoader> {
  private final Provider<CoroutineDispatchers> chatSource;

  private final Provider<ChatComponentManager> chatList;

  private ChatControllerFactory(Provider<CoroutineDispatchers> chatSource,
      Provider<ChatComponentManager> chatList) {
    this.chatSource = chatSource;
    this.chatList = chatList;
  }

  @Override
  public ChatScopeLoader get() {
    return newInstance(chatSource.get(), chatList.get());
  }

  public static ChatControllerFactory create(Provider<CoroutineDispatchers> chatSource,
      Provider<ChatComponentManager> chatList) {
    return new ChatControllerFactory(chatSource, chatList);
  }

  public static ChatScopeLoader newInstance(CoroutineDispatchers chatSource,
      ChatComponentManager chatList) {
    return new ChatScopeLoader(chatSource, chatList);
  }
}
