/*
 * Supplies a SlothSession by delegating to SlothDaggerModule.provideSlothSession with the session
 * parameters, a SlothDependenciesModule and a SlothDependenciesFactory2. The module is held
 * directly, while the other three inputs come from providers resolved on every get(). Whether each
 * call yields a new session depends on what the module method returns.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlothControllerFactory implements Factory<SlothSession> {
  /**
   * Held as an instance rather than a provider, so the same module object serves every get() for
   * the life of this factory.
   */
  private final SlothDaggerModule module;

  private final Provider<SlothParams> paramsProvider;

  private final Provider<SlothDependenciesModule> dependenciesModuleProvider;

  private final Provider<SlothDependenciesFactory2> dependenciesProvider;

  public SlothControllerFactory(SlothDaggerModule module, Provider<SlothParams> paramsProvider,
      Provider<SlothDependenciesModule> dependenciesModuleProvider,
      Provider<SlothDependenciesFactory2> dependenciesProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.dependenciesModuleProvider = dependenciesModuleProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SlothSession get() {
    return newInstance(module, paramsProvider.get(), dependenciesModuleProvider.get(), dependenciesProvider.get());
  }

  public static SlothControllerFactory create(SlothDaggerModule module,
      Provider<SlothParams> paramsProvider,
      Provider<SlothDependenciesModule> dependenciesModuleProvider,
      Provider<SlothDependenciesFactory2> dependenciesProvider) {
    return new SlothControllerFactory(module, paramsProvider, dependenciesModuleProvider, dependenciesProvider);
  }

  public static SlothSession newInstance(SlothDaggerModule module, SlothParams params,
      SlothDependenciesModule dependenciesModule, SlothDependenciesFactory2 dependencies) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // session never reaches the graph.
    return Preconditions.checkNotNullFromProvides(module.provideSlothSession(params, dependenciesModule, dependencies));
  }
}
