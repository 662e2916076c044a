/*
 * Dependency-free Dagger factory for MediaBrowserState. getInstance returns one shared factory,
 * while get builds a new state on every call.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui;

import dagger.internal.Factory;

public final class MediaBrowserStateFactory implements Factory<MediaBrowserState> {
  public static MediaBrowserStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaBrowserState newInstance() {
    return new MediaBrowserState();
  }

  @Override
  public MediaBrowserState get() {
    return newInstance();
  }

  /**
   * The holder class initializes on first access to INSTANCE, so the JVM creates the factory
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final MediaBrowserStateFactory INSTANCE = new MediaBrowserStateFactory();
  }
}
