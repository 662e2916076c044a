/*
 * Obtains SharedPreferences by passing the Android Context from contextProvider to
 * PaymentModule2.provideFlagsPreferences. The Context is resolved on every get(), so the module
 * receives whatever Context the provider currently yields, and the result goes through Dagger's
 * non-null check.
 */
package app.payment.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PaymentModule2 component;

  /**
   * The same Context type that ClientFactory and HttpClientFactory consume.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(PaymentModule2 component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(PaymentModule2 component,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(component, contextProvider);
  }

  public static SharedPreferences providePreferences(PaymentModule2 component, Context context) {
    return Preconditions.checkNotNullFromProvides(component.provideFlagsPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(component, (Context) contextProvider.get());
  }
}
