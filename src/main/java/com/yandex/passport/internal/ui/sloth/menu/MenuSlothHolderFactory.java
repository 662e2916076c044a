/*
 * Creates a MenuSlothHolder from a MenuDependenciesFactory, a SlothSettingsImpl and a
 * SlothUiWishConsumer, each pulled from its own provider. The first and last inputs have the types
 * that MenuDependenciesFactoryFactory and MenuWishHandlerFactory produce. newInstance calls the
 * holder constructor directly.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothSettingsImpl;

import com.yandex.passport.internal.ui.sloth.SlothUiWishConsumer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuSlothHolderFactory implements Factory<MenuSlothHolder> {
  private final Provider<MenuDependenciesFactory> dependenciesFactoryProvider;

  /**
   * Supplies the SlothSettingsImpl that is passed as the holder's second argument.
   */
  private final Provider<SlothSettingsImpl> baseSlothUiSettingsProvider;

  private final Provider<SlothUiWishConsumer> wishConsumerProvider;

  public MenuSlothHolderFactory(Provider<MenuDependenciesFactory> dependenciesFactoryProvider,
      Provider<SlothSettingsImpl> baseSlothUiSettingsProvider,
      Provider<SlothUiWishConsumer> wishConsumerProvider) {
    this.dependenciesFactoryProvider = dependenciesFactoryProvider;
    this.baseSlothUiSettingsProvider = baseSlothUiSettingsProvider;
    this.wishConsumerProvider = wishConsumerProvider;
  }

  public static MenuSlothHolderFactory create(
      Provider<MenuDependenciesFactory> dependenciesFactoryProvider,
      Provider<SlothSettingsImpl> baseSlothUiSettingsProvider,
      Provider<SlothUiWishConsumer> wishConsumerProvider) {
    return new MenuSlothHolderFactory(dependenciesFactoryProvider, baseSlothUiSettingsProvider, wishConsumerProvider);
  }

  public static MenuSlothHolder newInstance(MenuDependenciesFactory dependenciesFactory,
      SlothSettingsImpl baseSlothUiSettings, SlothUiWishConsumer wishConsumer) {
    return new MenuSlothHolder(dependenciesFactory, baseSlothUiSettings, wishConsumer);
  }

  @Override
  public MenuSlothHolder get() {
    // All three providers are asked on each call, left to right, and nothing here keeps the holder
    // between calls.
    return newInstance(dependenciesFactoryProvider.get(), baseSlothUiSettingsProvider.get(),
        wishConsumerProvider.get());
  }
}
