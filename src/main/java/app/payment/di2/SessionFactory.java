/*
 * Builds an Interceptor through PaymentModule2.provideTelemetryReporter from an a_2, a j_2, a
 * MetricaEventLogger and SharedPreferences. The a_2 is the type XplatEnvironmentFactory supplies
 * and the SharedPreferences the type SharedPreferencesFactory supplies, so in a graph holding
 * both, this factory depends on them. get() resolves the four providers left to right on each call
 * and hands the values to the static provideSession, where the non-null check runs.
 */
package app.payment.di2;

import android.content.SharedPreferences;

import app.payment.sdk.MetricaEventLogger;

import com.yandex.payment.sdk.core.utils.j_2;
import com.yandex.xplat.payment.sdk.a_2;
import tracing.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Factory<Interceptor> {
  private final PaymentModule2 component;

  private final Provider<a_2> paramsProvider;

  private final Provider<j_2> environmentConfigProvider;

  private final Provider<MetricaEventLogger> eventLoggerProvider;

  /**
   * Preferences are passed through as given; this class never reads or writes them.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionFactory(PaymentModule2 component, Provider<a_2> paramsProvider,
      Provider<j_2> environmentConfigProvider, Provider<MetricaEventLogger> eventLoggerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.paramsProvider = paramsProvider;
    this.environmentConfigProvider = environmentConfigProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SessionFactory create(PaymentModule2 component, Provider<a_2> paramsProvider,
      Provider<j_2> environmentConfigProvider, Provider<MetricaEventLogger> eventLoggerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SessionFactory(component, paramsProvider, environmentConfigProvider, eventLoggerProvider, preferencesProvider);
  }

  /**
   * Usable without providers when the four values are already at hand; a null module result still
   * throws NullPointerException.
   */
  public static Interceptor provideSession(PaymentModule2 component, a_2 params,
      j_2 environmentConfig, MetricaEventLogger metricaEventLogger,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(component.provideTelemetryReporter(params, environmentConfig, metricaEventLogger, preferences));
  }

  @Override
  public Interceptor get() {
    return provideSession(component, (a_2) paramsProvider.get(), (j_2) environmentConfigProvider.get(), (MetricaEventLogger) eventLoggerProvider.get(), (SharedPreferences) preferencesProvider.get());
  }
}
