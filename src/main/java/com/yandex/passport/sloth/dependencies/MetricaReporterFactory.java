/*
 * Dagger factory handing out the MetricaReporter from
 * SlothDependenciesModule.provideReportDelegate. Nothing is cached, so each get repeats the module
 * call and returns whatever it gives.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricaReporterFactory implements Factory<MetricaReporter> {
    private final SlothDependenciesModule module;

    public MetricaReporterFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public MetricaReporter get() {
        return provideReportDelegate(this.module);
    }

    public static MetricaReporterFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new MetricaReporterFactory(slothDependenciesModule);
    }

    public static MetricaReporter provideReportDelegate(SlothDependenciesModule slothDependenciesModule) {
        // A null from provideReportDelegate becomes a NullPointerException here instead of a null
        // reporter.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideReportDelegate());
    }
}
