/*
 * Dagger factory that builds a new SlothDebugInfoHandler around a DebugInfoProvider. get() fetches
 * a value from the provider on every call and passes it to newInstance, so nothing is cached.
 * create only stores the provider, and newInstance can be called directly with a ready
 * DebugInfoProvider.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.util.DebugInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothUtilFactory implements Factory<SlothDebugInfoHandler> {
  private final Provider<DebugInfoProvider> debugInfoProviderProvider;

  public SlothUtilFactory(Provider<DebugInfoProvider> debugInfoProviderProvider) {
    this.debugInfoProviderProvider = debugInfoProviderProvider;
  }

  @Override
  public SlothDebugInfoHandler get() {
    return newInstance(debugInfoProviderProvider.get());
  }

  public static SlothUtilFactory create(Provider<DebugInfoProvider> debugInfoProviderProvider) {
    return new SlothUtilFactory(debugInfoProviderProvider);
  }

  public static SlothDebugInfoHandler newInstance(DebugInfoProvider debugInfoProvider) {
    return new SlothDebugInfoHandler(debugInfoProvider);
  }
}
