package com.yandex.messaging.ui.pin;

import androidx.fragment.app.Fragment;

import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds ReorderPinsAdapter from a display name source and the
 * fragment.
 */
public final class PinPresenterFactory implements Factory<ReorderPinsAdapter> {
    private final Provider<Fragment> fragmentProvider;
    private final Provider<ChatDisplayNameFlowProvider> displayNameProvider;

    private PinPresenterFactory(Provider<ChatDisplayNameFlowProvider> displayName, Provider<Fragment> fragment) {
        this.displayNameProvider = displayName;
        this.fragmentProvider = fragment;
    }

    public static PinPresenterFactory create(Provider<ChatDisplayNameFlowProvider> displayName, Provider<Fragment> fragment) {
        return new PinPresenterFactory(displayName, fragment);
    }

    /**
     * The argument order must match the ReorderPinsAdapter constructor: display name source
     * first, then fragment.
     */
    public static ReorderPinsAdapter newInstance(ChatDisplayNameFlowProvider displayName, Fragment fragment) {
        return new ReorderPinsAdapter(displayName, fragment);
    }

    @Override // javax.inject.Provider
    public ReorderPinsAdapter get() {
        return newInstance(this.displayNameProvider.get(), this.fragmentProvider.get());
    }
}
