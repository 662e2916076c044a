/*
 * Holds only the static step that turns a NetworkStatusProvider into SlothNetworkStatus through
 * BouncerSlothModule.provideSlothUi, throwing NullPointerException if that returns null; the class
 * is abstract and implements no get().
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.sloth.NetworkStatusProvider;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkObserverFactory implements Factory<SlothNetworkStatus> {
    public static SlothNetworkStatus provideNetworkObserver(BouncerSlothModule module, NetworkStatusProvider networkStatusProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideSlothUi(networkStatusProvider));
    }
}
