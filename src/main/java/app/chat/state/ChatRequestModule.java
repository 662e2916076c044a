/*
 * Module singleton that provides a new ChatRequestHolder and a new ChatRequestState on each call.
 * The @Singleton marks ask a scoped component to reuse the first result it gets.
 */
package app.chat.state;

import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

public final class ChatRequestModule {
  public static final ChatRequestModule INSTANCE = new ChatRequestModule();

  private ChatRequestModule() {
  }

  @Provides
  @Singleton
  @NotNull
  public final ChatRequestHolder provideChatRequestHolder() {
    return new ChatRequestHolder();
  }

  @Provides
  @Singleton
  @NotNull
  public final ChatRequestState provideChatRequestState() {
    return new ChatRequestState();
  }
}
