/*
 * Supplies SlothLayoutDependencies by asking the SlothModule to derive UI settings from
 * PassportPropertiesImpl. The module is held directly, while the properties come from a provider
 * read on every get(). The settings therefore reflect whatever properties object the provider
 * returns at that moment.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlothPropertiesFactory implements Factory<SlothLayoutDependencies> {
  private final SlothModule slothModule;

  private final Provider<com.yandex.passport.internal.properties.PassportPropertiesImpl> passportPropertiesProvider;

  public SlothPropertiesFactory(SlothModule slothModule,
      Provider<com.yandex.passport.internal.properties.PassportPropertiesImpl> passportPropertiesProvider) {
    this.slothModule = slothModule;
    this.passportPropertiesProvider = passportPropertiesProvider;
  }

  @Override
  public SlothLayoutDependencies get() {
    return newInstance(slothModule, passportPropertiesProvider.get());
  }

  public static SlothPropertiesFactory create(SlothModule slothModule,
      Provider<com.yandex.passport.internal.properties.PassportPropertiesImpl> passportPropertiesProvider) {
    return new SlothPropertiesFactory(slothModule, passportPropertiesProvider);
  }

  public static SlothLayoutDependencies newInstance(SlothModule slothModule,
      com.yandex.passport.internal.properties.PassportPropertiesImpl passportProperties) {
    // checkNotNullFromProvides turns a null result from provideUiSettings into an immediate
    // NullPointerException rather than a null dependency.
    return Preconditions.checkNotNullFromProvides(slothModule.provideUiSettings(passportProperties));
  }
}
