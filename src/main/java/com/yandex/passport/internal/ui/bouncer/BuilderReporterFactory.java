/*
 * Supplies a ReportBuffer taken from a ReporterModule.ReporterComponentBuilder rather than from
 * BouncerModule; get() delegates to provideReporter on each call.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.report.ReportBuffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuilderReporterFactory implements Factory<ReportBuffer> {
    private final ReporterModule.ReporterComponentBuilder builder;

    public BuilderReporterFactory(ReporterModule.ReporterComponentBuilder builder) {
        this.builder = builder;
    }

    public static BuilderReporterFactory create(ReporterModule.ReporterComponentBuilder builder) {
        return new BuilderReporterFactory(builder);
    }

    public static ReportBuffer provideReporter(ReporterModule.ReporterComponentBuilder reporterComponentBuilder) {
        // The builder's provideReportBuffer result is null-checked; a null makes
        // checkNotNullFromProvides throw NullPointerException instead of injecting null.
        return Preconditions.checkNotNullFromProvides(reporterComponentBuilder.provideReportBuffer());
    }

    @Override // javax.inject.Provider
    public ReportBuffer get() {
        return provideReporter(this.builder);
    }
}
