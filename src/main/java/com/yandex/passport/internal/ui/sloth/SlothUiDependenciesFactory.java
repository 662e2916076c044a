/*
 * Static helper only: it returns the SlothWebViewSettings produced by
 * SlothDaggerModule.provideWebViewSettings, and it throws if the module yields null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothUiDependenciesFactory implements Factory<SlothWebViewSettings> {
  public static SlothWebViewSettings provideUiDependencies(SlothDaggerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWebViewSettings());
  }
}
