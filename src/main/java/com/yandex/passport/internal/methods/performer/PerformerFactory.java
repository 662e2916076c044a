/*
 * Dagger factory that builds a new VpnStatusPerformer on every get(), pulling a fresh
 * CheckVpnStatusUseCase from its provider each time. The static create builds the same performer
 * straight from a use case, and get() simply delegates to it after an unchecked cast of the
 * provider's value.
 */
package com.yandex.passport.internal.methods.performer;

import com.yandex.passport.internal.usecase.vpn.CheckVpnStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformerFactory implements Factory {
    private final Provider useCaseProvider;

    public PerformerFactory(Provider provider) {
        this.useCaseProvider = provider;
    }

    public static PerformerFactory newInstance(Provider provider) {
        return new PerformerFactory(provider);
    }

    public static VpnStatusPerformer create(CheckVpnStatusUseCase checkVpnStatusUseCase) {
        return new VpnStatusPerformer(checkVpnStatusUseCase);
    }

    @Override
    public VpnStatusPerformer get() {
        return create((CheckVpnStatusUseCase) this.useCaseProvider.get());
    }
}
