/*
 * Creates a SlothSlabHolder from a SlothSlabDependenciesFactory and an ActivityUiHandler, each
 * pulled from its provider. No module is involved: newInstance calls the SlothSlabHolder
 * constructor directly, so its argument order must match that constructor.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.ActivityUiHandler;
import com.yandex.passport.internal.ui.sloth.SlothSlabDependenciesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothSlabHolderFactory implements Factory<SlothSlabHolder> {
  private final Provider<SlothSlabDependenciesFactory> dependenciesFactoryProvider;

  /**
   * Supplies the ActivityUiHandler that is passed as the holder's second constructor argument.
   */
  private final Provider<ActivityUiHandler> wishConsumerProvider;

  public SlothSlabHolderFactory(
      Provider<SlothSlabDependenciesFactory> dependenciesFactoryProvider,
      Provider<ActivityUiHandler> wishConsumerProvider) {
    this.dependenciesFactoryProvider = dependenciesFactoryProvider;
    this.wishConsumerProvider = wishConsumerProvider;
  }

  public static SlothSlabHolderFactory create(
      Provider<SlothSlabDependenciesFactory> dependenciesFactoryProvider,
      Provider<ActivityUiHandler> wishConsumerProvider) {
    return new SlothSlabHolderFactory(dependenciesFactoryProvider, wishConsumerProvider);
  }

  public static SlothSlabHolder newInstance(SlothSlabDependenciesFactory dependenciesFactory,
      ActivityUiHandler wishConsumer) {
    return new SlothSlabHolder(dependenciesFactory, wishConsumer);
  }

  @Override
  public SlothSlabHolder get() {
    // Both providers are resolved on every call, so each get() builds a new holder from whatever
    // instances the providers return.
    return newInstance(dependenciesFactoryProvider.get(), wishConsumerProvider.get());
  }
}
