/*
 * Wraps a SlothSlabHolder, taken from its provider, in a new SlothSlabProvider. Each get()
 * constructs a new SlothSlabProvider around whatever holder the provider returns at that moment,
 * and nothing is kept between calls.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothSlabProviderFactory implements Factory<SlothSlabProvider> {
  private final Provider<SlothSlabHolder> slothSlabHolderProvider;

  public SlothSlabProviderFactory(Provider<SlothSlabHolder> slothSlabHolderProvider) {
    this.slothSlabHolderProvider = slothSlabHolderProvider;
  }

  public static SlothSlabProviderFactory create(
      Provider<SlothSlabHolder> slothSlabHolderProvider) {
    return new SlothSlabProviderFactory(slothSlabHolderProvider);
  }

  public static SlothSlabProvider newInstance(SlothSlabHolder slothSlabHolder) {
    return new SlothSlabProvider(slothSlabHolder);
  }

  @Override
  public SlothSlabProvider get() {
    return newInstance(slothSlabHolderProvider.get());
  }
}
