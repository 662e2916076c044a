/*
 * Supplies a SlothDependenciesModule by handing a SlothDependenciesFactory, pulled from its
 * provider, to SlothDaggerModule.provideSlothDependencies. The instance get() resolves the
 * provider and then calls the static helper. Callers that already hold both objects can use that
 * helper directly and skip the provider.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothDependenciesFactory implements Factory<SlothDependenciesModule> {
  private final SlothDaggerModule module;

  private final Provider<SlothDependenciesFactory> slothDependenciesFactoryProvider;

  public ProvideSlothDependenciesFactory(SlothDaggerModule module,
      Provider<SlothDependenciesFactory> slothDependenciesFactoryProvider) {
    this.module = module;
    this.slothDependenciesFactoryProvider = slothDependenciesFactoryProvider;
  }

  public static ProvideSlothDependenciesFactory create(SlothDaggerModule module,
      Provider<SlothDependenciesFactory> slothDependenciesFactoryProvider) {
    return new ProvideSlothDependenciesFactory(module, slothDependenciesFactoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module method returns
   * null, so a null never reaches the code that asked for the module.
   */
  public static SlothDependenciesModule provideSlothDependencies(SlothDaggerModule instance,
      SlothDependenciesFactory slothDependenciesFactory) {
    return Preconditions.checkNotNullFromProvides(instance
        .provideSlothDependencies(slothDependenciesFactory));
  }

  @Override
  public SlothDependenciesModule get() {
    // Nothing is cached here: each call asks the provider again and builds a new result from the
    // module.
    return provideSlothDependencies(module, slothDependenciesFactoryProvider.get());
  }
}
