/*
 * Static helper only: it asks SlothDaggerModule.provideSlothDataParams for a SlothRequest built
 * from the given params, and it throws if the module returns null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.data.SlothRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothDataFactory implements Factory<SlothRequest> {
  public static SlothRequest provideData(SlothDaggerModule module, SlothParams params) {
    return Preconditions.checkNotNullFromProvides(module.provideSlothDataParams(params));
  }
}
