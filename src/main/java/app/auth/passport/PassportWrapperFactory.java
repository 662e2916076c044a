/*
 * Dagger factory that builds a PassportWrapper from the context, auth API and reporter it takes
 * from its providers on each get call.
 */
package app.auth.passport;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import app.auth3.OptionalCallsFeature;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PassportWrapperFactory implements Factory<PassportWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<OptionalCallsFeature> authApiProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private PassportWrapperFactory(Provider<Context> contextProvider,
      Provider<OptionalCallsFeature> authApiProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    this.contextProvider = contextProvider;
    this.authApiProvider = authApiProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public PassportWrapper get() {
    // Each call creates a new wrapper and reads all three providers again.
    return newInstance(contextProvider.get(), authApiProvider.get(), reporterProvider.get());
  }

  public static PassportWrapperFactory create(Provider<Context> contextProvider,
      Provider<OptionalCallsFeature> authApiProvider,
      Provider<AppMetricaReporter> reporterProvider) {
    // The constructor is private, so create is the only way to obtain a factory.
    return new PassportWrapperFactory(contextProvider, authApiProvider, reporterProvider);
  }

  public static PassportWrapper newInstance(Context context, OptionalCallsFeature authApi,
      AppMetricaReporter reporter) {
    // The API is passed as given; if it is null, the wrapper's methods only report the event and
    // return no-ops or null.
    return new PassportWrapper(context, authApi, reporter);
  }
}
