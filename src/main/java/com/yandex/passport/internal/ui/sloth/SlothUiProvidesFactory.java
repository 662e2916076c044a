/*
 * Static helper only: it converts a NetworkStatusProvider into a SlothNetworkStatus through
 * SlothDaggerModule.provideNetworkStatus. checkNotNullFromProvides throws if the module returns
 * null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.NetworkStatusProvider;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothUiProvidesFactory implements Factory<SlothNetworkStatus> {
  public static SlothNetworkStatus provideUi(SlothDaggerModule module,
      NetworkStatusProvider networkStatusProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkStatus(networkStatusProvider));
  }
}
