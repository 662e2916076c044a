/*
 * Builds the SlothPerformConfiguration by passing a SlothDependenciesFactory2 to
 * AuthSdkSlothModule.providePerformDependencies. The static method serves callers that already
 * hold both objects, while get() fetches the factory from its provider first.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that gets the perform configuration from AuthSdkSlothModule using a lazily
 * resolved SlothDependenciesFactory2 (the standalone perform configuration).
 */
public final class ProvidePerformDependenciesFactory implements Factory<SlothPerformConfiguration> {
  private final AuthSdkSlothModule module;

  /**
   * Queried on each get() call, and the factory does not keep what it returns.
   */
  private final Provider<SlothDependenciesFactory2> slothPerformDependenciesFactoryProvider;

  public ProvidePerformDependenciesFactory(AuthSdkSlothModule module,
      Provider<SlothDependenciesFactory2> slothPerformDependenciesFactoryProvider) {
    this.module = module;
    this.slothPerformDependenciesFactoryProvider = slothPerformDependenciesFactoryProvider;
  }

  public static ProvidePerformDependenciesFactory create(AuthSdkSlothModule module,
      Provider<SlothDependenciesFactory2> slothPerformDependenciesFactoryProvider) {
    return new ProvidePerformDependenciesFactory(module, slothPerformDependenciesFactoryProvider);
  }

  /**
   * A null returned by the module is turned into NullPointerException by checkNotNullFromProvides,
   * so the configuration handed on is never null.
   */
  public static SlothPerformConfiguration providePerformDependencies(AuthSdkSlothModule instance,
      SlothDependenciesFactory2 slothPerformDependenciesFactory) {
    return Preconditions.checkNotNullFromProvides(instance
        .providePerformDependencies(slothPerformDependenciesFactory));
  }

  @Override
  public SlothPerformConfiguration get() {
    // The dependency is resolved before the module is called, so the module method always receives
    // a concrete SlothDependenciesFactory2.
    return providePerformDependencies(module, slothPerformDependenciesFactoryProvider.get());
  }
}
