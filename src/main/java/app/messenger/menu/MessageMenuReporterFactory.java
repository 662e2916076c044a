/*
 * Wraps the injected AppMetricaReporter in a new MessageMenuReporter on each get() call. The
 * constructor is private, so create is the only way to obtain the factory.
 */
package app.messenger.menu;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageMenuReporterFactory implements Factory<MessageMenuReporter> {
  private final Provider<AppMetricaReporter> reporterProvider;

  private MessageMenuReporterFactory(Provider<AppMetricaReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public MessageMenuReporter get() {
    return newInstance(reporterProvider.get());
  }

  public static MessageMenuReporterFactory create(Provider<AppMetricaReporter> reporterProvider) {
    return new MessageMenuReporterFactory(reporterProvider);
  }

  /**
   * Callers that already hold a reporter can build the menu reporter directly.
   */
  public static MessageMenuReporter newInstance(AppMetricaReporter reporter) {
    return new MessageMenuReporter(reporter);
  }
}
