/*
 * Dagger factory that wraps a SlothSlabFactory in a SlothSlab. get() reads the slab factory from
 * its provider each time and builds a new SlothSlab, so each call hands out its own instance.
 */
package com.yandex.passport.internal.ui.sloth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothUiFactory implements Factory<SlothSlab> {
  private final Provider<SlothSlabFactory> slabFactoryProvider;

  public SlothUiFactory(Provider<SlothSlabFactory> slabFactoryProvider) {
    this.slabFactoryProvider = slabFactoryProvider;
  }

  @Override
  public SlothSlab get() {
    return newInstance(slabFactoryProvider.get());
  }

  public static SlothUiFactory create(Provider<SlothSlabFactory> slabFactoryProvider) {
    return new SlothUiFactory(slabFactoryProvider);
  }

  public static SlothSlab newInstance(SlothSlabFactory slabFactory) {
    return new SlothSlab(slabFactory);
  }
}
