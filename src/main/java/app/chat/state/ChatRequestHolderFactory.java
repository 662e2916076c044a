/*
 * Supplies a ChatRequestHolder through ChatRequestModule. create always returns one shared
 * factory, which the holder-class idiom creates lazily on first use.
 */
package app.chat.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRequestHolderFactory implements Factory<ChatRequestHolder> {
  @Override
  public ChatRequestHolder get() {
    return provideChatRequestHolder();
  }

  public static ChatRequestHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatRequestHolder provideChatRequestHolder() {
    // Each call asks the module for a new holder, and this factory keeps none of them.
    return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideChatRequestHolder());
  }

  private static final class InstanceHolder {
    static final ChatRequestHolderFactory INSTANCE = new ChatRequestHolderFactory();
  }
}
