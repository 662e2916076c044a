/*
 * Supplies ChatRequestState through ChatRequestModule.INSTANCE. create always returns the same
 * lazily created factory, and each get() returns what the module produces after a null check that
 * throws NullPointerException.
 */
package app.chat.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRequestStateFactoryProvider implements Factory<ChatRequestState> {
  @Override
  public ChatRequestState get() {
    return provideChatRequestState();
  }

  public static ChatRequestStateFactoryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatRequestState provideChatRequestState() {
    return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideChatRequestState());
  }

  private static final class InstanceHolder {
    static final ChatRequestStateFactoryProvider INSTANCE = new ChatRequestStateFactoryProvider();
  }
}
