/*
 * Exposes the bouncer renderer under the generic MviRenderer type: get() resolves a
 * BouncerRenderer from its provider and passes it to BouncerModule.provideMviRenderer, whose
 * non-null result is returned.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.mvi.MviRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MviRendererFactory implements Factory<MviRenderer> {
    private final BouncerModule module;
    /**
     * Must yield a BouncerRenderer; get() casts it, so another type fails there with
     * ClassCastException.
     */
    private final Provider rendererProvider;

    public MviRendererFactory(BouncerModule module, Provider rendererProvider) {
        this.module = module;
        this.rendererProvider = rendererProvider;
    }

    public static MviRendererFactory create(BouncerModule module, Provider rendererProvider) {
        return new MviRendererFactory(module, rendererProvider);
    }

    public static MviRenderer provideMviRenderer(BouncerModule module, BouncerRenderer bouncerRenderer) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideMviRenderer(bouncerRenderer));
    }

    @Override // javax.inject.Provider
    public MviRenderer get() {
        return provideMviRenderer(this.module, (BouncerRenderer) this.rendererProvider.get());
    }
}
