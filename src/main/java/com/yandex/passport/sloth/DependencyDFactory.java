/*
 * Dagger factory that wraps a MetricaReporter from a provider in a new SlothReporter.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.MetricaReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyDFactory implements Factory<SlothReporter> {
    private final Provider<MetricaReporter> reporterProvider;

    public DependencyDFactory(Provider<MetricaReporter> provider) {
        this.reporterProvider = provider;
    }

    @Override
    public SlothReporter get() {
        // A new SlothReporter is built on each call. The component wraps this factory in
        // DoubleCheck, so one reporter serves the whole graph.
        return newInstance(this.reporterProvider.get());
    }

    public static DependencyDFactory create(Provider<MetricaReporter> provider) {
        return new DependencyDFactory(provider);
    }

    public static SlothReporter newInstance(MetricaReporter metricaReporter) {
        return new SlothReporter(metricaReporter);
    }
}
