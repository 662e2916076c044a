/*
 * Turns a NetworkStatusProvider into the SlothNetworkStatus through the module's
 * provideSlothUiState method and rejects a null result.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.sloth.NetworkStatusProvider;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothSinkFactory implements Factory<SlothNetworkStatus> {
    public static SlothNetworkStatus provideSlothSink(BouncerSlothModule bouncerSlothModule, NetworkStatusProvider networkStatusProvider) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideSlothUiState(networkStatusProvider));
    }
}
