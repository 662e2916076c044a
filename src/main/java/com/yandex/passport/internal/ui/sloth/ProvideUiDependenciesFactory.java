/*
 * Static-only helper that turns a SlothDebugInfoHandler into a SlothDebugInformationDelegate
 * through SlothDaggerModule.provideUiDependencies. A null result from the module raises
 * NullPointerException instead of being returned.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideUiDependenciesFactory implements Factory<SlothDebugInformationDelegate> {
  public static SlothDebugInformationDelegate provideUiDependencies(
      SlothDaggerModule instance, SlothDebugInfoHandler slothDebugInfoHandler) {
    return Preconditions
        .checkNotNullFromProvides(instance.provideUiDependencies(slothDebugInfoHandler));
  }
}
