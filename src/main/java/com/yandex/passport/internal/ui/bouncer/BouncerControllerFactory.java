/*
 * Builds a BouncerController from six injected values: a component builder, the BouncerActivity,
 * the white-label flag, the app theme, a ReportBuffer and a BouncerEventReporter. get() resolves
 * each provider in that order, unboxes the flag, and hands the values to newInstance, which calls
 * the constructor directly, so every call yields a new controller.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.ui.AppTheme;
import com.yandex.passport.internal.report.ReportBuffer;
import com.yandex.passport.internal.report.reporters.BouncerEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BouncerControllerFactory implements Factory<BouncerController> {
    private final Provider activityProvider;
    private final Provider builderProvider;
    private final Provider reporterProvider;
    private final Provider reportersProvider;
    private final Provider themeProvider;
    private final Provider whiteLabelProvider;

    /**
     * Arguments bind by position, not by name: the fifth provider must supply the ReportBuffer and
     * the sixth the BouncerEventReporter, matching the casts in get().
     */
    public BouncerControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.builderProvider = provider;
        this.activityProvider = provider2;
        this.whiteLabelProvider = provider3;
        this.themeProvider = provider4;
        this.reporterProvider = provider5;
        this.reportersProvider = provider6;
    }

    public static BouncerControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new BouncerControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static BouncerController newInstance(BouncerComponent.Builder builder, BouncerActivity bouncerActivity, boolean z, AppTheme appTheme, ReportBuffer reportBuffer, BouncerEventReporter bouncerEventReporter) {
        return new BouncerController(builder, bouncerActivity, z, appTheme, reportBuffer, bouncerEventReporter);
    }

    @Override // javax.inject.Provider
    public BouncerController get() {
        // The white-label provider must return a non-null Boolean; booleanValue() on null throws
        // NullPointerException.
        return newInstance((BouncerComponent.Builder) this.builderProvider.get(), (BouncerActivity) this.activityProvider.get(), ((Boolean) this.whiteLabelProvider.get()).booleanValue(), (AppTheme) this.themeProvider.get(), (ReportBuffer) this.reporterProvider.get(), (BouncerEventReporter) this.reportersProvider.get());
    }
}
