package app.participants;

import dagger.internal.Factory;

/**
 * Singleton Factory with no inputs that returns a new Counter on every get(). The holder class
 * creates the one factory instance the first time getInstance() runs.
 */
public final class ChatStateFactory implements Factory<Counter> {
  public static ChatStateFactory getInstance() {
    return ChatStateFactoryHolder.INSTANCE;
  }

  public static Counter newInstance() {
    return new Counter();
  }

  @Override
  public Counter get() {
    return newInstance();
  }

  private static final class ChatStateFactoryHolder {
    static final ChatStateFactory INSTANCE = new ChatStateFactory();
  }
}
