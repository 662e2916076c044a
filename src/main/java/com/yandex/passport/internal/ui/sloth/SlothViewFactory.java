/*
 * Static helper only: it obtains PresenterDeps for a given SlothSession from
 * SlothDaggerModule.provideSlothSessionUi, and it throws if the module returns null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.ui.PresenterDeps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothViewFactory implements Factory<PresenterDeps> {
  public static PresenterDeps provideView(SlothDaggerModule module, SlothSession sloth) {
    return Preconditions.checkNotNullFromProvides(module.provideSlothSessionUi(sloth));
  }
}
