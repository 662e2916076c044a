/*
 * Supplies a ReportBuffer from BouncerModule; get() calls provideReporter each time.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.report.ReportBuffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReporterFactory implements Factory<ReportBuffer> {
    private final BouncerModule module;

    public ReporterFactory(BouncerModule module) {
        this.module = module;
    }

    public static ReporterFactory create(BouncerModule module) {
        return new ReporterFactory(module);
    }

    public static ReportBuffer provideReporter(BouncerModule module) {
        // The module method that supplies the ReportBuffer is provideTimeTracker; a null return
        // throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTimeTracker());
    }

    @Override // javax.inject.Provider
    public ReportBuffer get() {
        return provideReporter(this.module);
    }
}
