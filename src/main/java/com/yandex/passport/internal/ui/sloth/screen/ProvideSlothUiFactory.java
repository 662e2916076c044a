/*
 * Turns SlothScreenModule.provideUi into a Factory of ComposeReporter. Each get takes a
 * SlothMetricaReporter from its provider and passes it to the module.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.internal.ui.sloth.SlothMetricaReporter;
import com.yandex.passport.sloth.ui.ComposeReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothUiFactory implements Factory<ComposeReporter> {
    private final SlothScreenModule module;

    /**
     * Read on every get, so whatever scoping this provider has decides whether one reporter backs
     * every ComposeReporter.
     */
    private final Provider<SlothMetricaReporter> reporterProvider;

    public ProvideSlothUiFactory(SlothScreenModule module,
        Provider<SlothMetricaReporter> reporterProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ComposeReporter get() {
        // Calls the module on each invocation; nothing is remembered between calls.
        return provideSlothUi(module, reporterProvider.get());
    }

    public static ProvideSlothUiFactory create(SlothScreenModule module,
        Provider<SlothMetricaReporter> reporterProvider) {
        return new ProvideSlothUiFactory(module, reporterProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static ComposeReporter provideSlothUi(SlothScreenModule instance,
        SlothMetricaReporter reporter) {
        return Preconditions.checkNotNullFromProvides(instance.provideUi(reporter));
    }
}
