/*
 * Obtains the ComposeReporter from the module's provideSlothRouter, which is given the
 * SlothMetricaReporter.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.ui.sloth.SlothMetricaReporter;
import com.yandex.passport.sloth.ui.ComposeReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothUiFactory implements Factory<ComposeReporter> {
    public static ComposeReporter provideSlothUi(BouncerSlothModule bouncerSlothModule, SlothMetricaReporter slothMetricaReporter) {
        // checkNotNullFromProvides throws NullPointerException if the module method yields null.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideSlothRouter(slothMetricaReporter));
    }
}
