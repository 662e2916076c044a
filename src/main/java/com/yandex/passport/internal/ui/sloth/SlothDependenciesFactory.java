/*
 * Static helper only: it obtains a BackendApi from SlothDaggerModule.provideSlothParamsSource with
 * the given SlothDependenciesModule. checkNotNullFromProvides throws if the module returns null
 * rather than let a null be injected.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.dependencies.BackendApi;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothDependenciesFactory implements Factory<BackendApi> {
  public static BackendApi provideDependencies(SlothDaggerModule module,
      SlothDependenciesModule dependencies) {
    return Preconditions.checkNotNullFromProvides(module.provideSlothParamsSource(dependencies));
  }
}
