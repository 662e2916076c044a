/*
 * Supplies ChatRequestResolver objects: get resolves the single ChatEventSource provider stored by
 * create on each call and passes the value to newInstance, which calls the ChatRequestResolver
 * constructor.
 */
package app.chat.flows;

import com.yandex.messaging.internal.ChatEventSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInfoFactory implements Factory<ChatRequestResolver> {
  private final Provider<ChatEventSource> source;

  private ChatInfoFactory(Provider<ChatEventSource> source) {
    this.source = source;
  }

  @Override
  public ChatRequestResolver get() {
    return newInstance(source.get());
  }

  public static ChatInfoFactory create(Provider<ChatEventSource> source) {
    return new ChatInfoFactory(source);
  }

  public static ChatRequestResolver newInstance(ChatEventSource source) {
    return new ChatRequestResolver(source);
  }
}
