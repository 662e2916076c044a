/*
 * Supplies a ComicIdMapper by calling module.provideComicIdMapper, which takes no arguments, so
 * this factory holds no providers.
 */
package com.yandex.messaging.ui.threadlist;

import mappers.ComicIdMapper;

import dagger.internal.Factory;

public final class ThreadListProviderFactory implements Factory<ComicIdMapper> {
  private final BaseLikesFragment module;

  private ThreadListProviderFactory(BaseLikesFragment module) {
    this.module = module;
  }

  @Override
  public ComicIdMapper get() {
    return newInstance(module);
  }

  public static ThreadListProviderFactory create(BaseLikesFragment module) {
    return new ThreadListProviderFactory(module);
  }

  public static ComicIdMapper newInstance(BaseLikesFragment module) {
    // Unlike the other module-backed factories in this package, the result is returned without a
    // not-null check, so a null from the module passes straight through.
    return module.provideComicIdMapper();
  }
}
