/*
 * Obtains the BouncerRenderer from BouncerModule, which receives an ExperimentAwareFlagResolver.
 * get() resolves the flag resolver right away but forwards the view and data providers unresolved,
 * so the module controls when, or whether, those objects are created. A null renderer from the
 * module triggers NullPointerException.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BouncerRendererFactory implements Factory<BouncerRenderer> {
    private final Provider dataProvider;
    private final Provider flagsProvider;
    private final BouncerModule module;
    private final Provider viewProvider;

    public BouncerRendererFactory(BouncerModule module, Provider flagsProvider, Provider viewProvider, Provider dataProvider) {
        this.module = module;
        this.flagsProvider = flagsProvider;
        this.viewProvider = viewProvider;
        this.dataProvider = dataProvider;
    }

    public static BouncerRendererFactory create(BouncerModule module, Provider flagsProvider, Provider viewProvider, Provider dataProvider) {
        return new BouncerRendererFactory(module, flagsProvider, viewProvider, dataProvider);
    }

    /**
     * Taking Provider parameters rather than values lets the module defer or skip creating the
     * view and data objects.
     */
    public static BouncerRenderer provideBouncerRenderer(BouncerModule module, ExperimentAwareFlagResolver experimentAwareFlagResolver, Provider viewProvider, Provider dataProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideBouncerRenderer(experimentAwareFlagResolver, viewProvider, dataProvider));
    }

    @Override // javax.inject.Provider
    public BouncerRenderer get() {
        return provideBouncerRenderer(this.module, (ExperimentAwareFlagResolver) this.flagsProvider.get(), this.viewProvider, this.dataProvider);
    }
}
