/*
 * Static-only helper that asks SlothDaggerModule for the ComposeReporter built from a
 * SlothMetricaReporter. If the module yields null, it fails with NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.ComposeReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothUiFactory implements Factory<ComposeReporter> {
  public static ComposeReporter provideSlothUi(SlothDaggerModule instance,
      SlothMetricaReporter slothMetrica) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlothUi(slothMetrica));
  }
}
