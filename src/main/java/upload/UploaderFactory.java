/*
 * Builds DiskUploadRule from experiment config, an AppMetricaReporter and a deferred dependency.
 * Unlike the other lazy-taking factories in this package, the Lazy is the last argument; get()
 * resolves the config and reporter immediately and wraps the raw third provider in a fresh
 * DoubleCheck.lazy, so that dependency is obtained only when the rule first uses it.
 */
package upload;

import com.yandex.messaging.AppMetricaReporter;

import experiments.ExperimentConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploaderFactory implements Factory<DiskUploadRule> {
  private final Provider<ExperimentConfig> experimentConfigProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  /**
   * Raw Provider; its element type is not checked in this class.
   */
  private final Provider lazyProvider;

  private UploaderFactory(
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<AppMetricaReporter> reporterProvider,
      Provider lazyProvider) {
    this.experimentConfigProvider = experimentConfigProvider;
    this.reporterProvider = reporterProvider;
    this.lazyProvider = lazyProvider;
  }

  @Override
  public DiskUploadRule get() {
    return newInstance(
        experimentConfigProvider.get(), reporterProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static UploaderFactory create(
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<AppMetricaReporter> reporterProvider,
      Provider lazyProvider) {
    return new UploaderFactory(experimentConfigProvider, reporterProvider, lazyProvider);
  }

  public static DiskUploadRule newInstance(
      ExperimentConfig experimentConfigProvider,
      AppMetricaReporter reporterProvider,
      Lazy lazyProvider) {
    return new DiskUploadRule(experimentConfigProvider, reporterProvider, lazyProvider);
  }
}
