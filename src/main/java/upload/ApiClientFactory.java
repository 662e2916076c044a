/*
 * Makes an UploadFlowReporter wrapping an AppMetricaReporter, resolving the reporter provider on
 * each get().
 */
package upload;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiClientFactory implements Factory<UploadFlowReporter> {
  private final Provider<AppMetricaReporter> botProvider;

  private ApiClientFactory(Provider<AppMetricaReporter> botProvider) {
    this.botProvider = botProvider;
  }

  /**
   * Each call builds a new UploadFlowReporter; whether the wrapped reporter is shared depends on
   * its provider.
   */
  @Override
  public UploadFlowReporter get() {
    return newInstance(botProvider.get());
  }

  public static ApiClientFactory create(Provider<AppMetricaReporter> botProvider) {
    return new ApiClientFactory(botProvider);
  }

  /**
   * Lets callers construct the reporter from an existing instance.
   */
  public static UploadFlowReporter newInstance(AppMetricaReporter botProvider) {
    return new UploadFlowReporter(botProvider);
  }
}
