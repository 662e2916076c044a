/*
 * Supplies ChatNamespaceFilter, which takes no arguments. The factory is a lazy singleton held in
 * a nested class, yet every get builds a new filter.
 */
package app.folders4;

import dagger.internal.Factory;

public final class EmptyServiceFactory implements Factory<ChatNamespaceFilter> {
  @Override
  public ChatNamespaceFilter get() {
    return newInstance();
  }

  public static EmptyServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatNamespaceFilter newInstance() {
    return new ChatNamespaceFilter();
  }

  private static final class InstanceHolder {
    static final EmptyServiceFactory INSTANCE = new EmptyServiceFactory();
  }
}
