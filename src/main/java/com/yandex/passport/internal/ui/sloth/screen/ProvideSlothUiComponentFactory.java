/*
 * Turns SlothScreenModule.provideUiState into a Factory of SlothNetworkStatus. Each get takes a
 * NetworkStatusProvider from its provider and hands it to the module. The module's result is
 * returned as is.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.internal.sloth.NetworkStatusProvider;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothUiComponentFactory implements Factory<SlothNetworkStatus> {
    private final SlothScreenModule module;

    /**
     * Looked up again on each get, so its own scoping decides whether the same status source is
     * reused.
     */
    private final Provider<NetworkStatusProvider> statusProvider;

    public ProvideSlothUiComponentFactory(SlothScreenModule module,
        Provider<NetworkStatusProvider> statusProvider) {
        this.module = module;
        this.statusProvider = statusProvider;
    }

    @Override
    public SlothNetworkStatus get() {
        // No caching here; every call goes through the provider and the module.
        return provideSlothUiComponent(module, statusProvider.get());
    }

    public static ProvideSlothUiComponentFactory create(SlothScreenModule module,
        Provider<NetworkStatusProvider> statusProvider) {
        return new ProvideSlothUiComponentFactory(module, statusProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static SlothNetworkStatus provideSlothUiComponent(SlothScreenModule instance,
        NetworkStatusProvider provider) {
        return Preconditions.checkNotNullFromProvides(instance.provideUiState(provider));
    }
}
