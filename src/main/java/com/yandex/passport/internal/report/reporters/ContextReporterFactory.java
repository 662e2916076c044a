/*
 * Builds a ContextReporter from an Android Context, an EventReporter and an
 * ExperimentAwareFlagResolver. Each get pulls all three from their providers and constructs a new
 * reporter. Among the reporter factories here, it is the only one that takes a Context or a flag
 * resolver.
 */
package com.yandex.passport.internal.report.reporters;

import android.content.Context;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextReporterFactory implements Factory<ContextReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<EventReporter> reportProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public ContextReporterFactory(Provider<Context> contextProvider,
      Provider<EventReporter> reportProvider, Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ContextReporter get() {
    // Arguments go in constructor order: context, event reporter, then flag resolver.
    return newInstance(contextProvider.get(), reportProvider.get(), flagsProvider.get());
  }

  public static ContextReporterFactory create(Provider<Context> contextProvider,
      Provider<EventReporter> reportProvider, Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new ContextReporterFactory(contextProvider, reportProvider, flagsProvider);
  }

  /**
   * Static entry point that builds the reporter from ready values, skipping the providers
   * entirely.
   */
  public static ContextReporter newInstance(Context context, EventReporter reporter,
      ExperimentAwareFlagResolver flagResolver) {
    return new ContextReporter(context, reporter, flagResolver);
  }
}
