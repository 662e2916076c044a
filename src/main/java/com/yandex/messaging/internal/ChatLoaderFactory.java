/*
 * Factory for UserInfoCache with no dependencies. create returns one shared factory held in a
 * holder class, while every get still builds a new cache.
 */
package com.yandex.messaging.internal;

import dagger.internal.Factory;

public final class ChatLoaderFactory implements Factory<UserInfoCache> {
  @Override
  public UserInfoCache get() {
    return newInstance();
  }

  public static ChatLoaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoCache newInstance() {
    return new UserInfoCache();
  }

  /**
   * The holder class is initialised on first access, so the single factory instance is created
   * only when create is first called.
   */
  private static final class InstanceHolder {
    static final ChatLoaderFactory INSTANCE = new ChatLoaderFactory();
  }
}
