/*
 * Dagger factory for ChatTypeFilter, which needs no inputs. create returns one shared factory
 * built lazily, while each get makes a new filter.
 */
package app.folders4;

import dagger.internal.Factory;

public final class EmptyProfileFactory implements Factory<ChatTypeFilter> {
  @Override
  public ChatTypeFilter get() {
    return newInstance();
  }

  public static EmptyProfileFactory create() {
    return ProfileInstanceHolder.INSTANCE;
  }

  public static ChatTypeFilter newInstance() {
    return new ChatTypeFilter();
  }

  private static final class ProfileInstanceHolder {
    static final EmptyProfileFactory INSTANCE = new EmptyProfileFactory();
  }
}
