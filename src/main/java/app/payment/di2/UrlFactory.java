/*
 * Produces a String URL by passing the j_2 from environmentConfigProvider to
 * ServiceComponent2.provideUrl. The j_2 is resolved on every get(), and the static provideUrl
 * applies Dagger's non-null check, so a null URL throws NullPointerException while an empty string
 * passes through.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.utils.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UrlFactory implements Factory<String> {
  private final ServiceComponent2 component;

  private final Provider<j_2> environmentConfigProvider;

  public UrlFactory(ServiceComponent2 component, Provider<j_2> environmentConfigProvider) {
    this.component = component;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  public static UrlFactory create(ServiceComponent2 component, Provider<j_2> environmentConfigProvider) {
    return new UrlFactory(component, environmentConfigProvider);
  }

  public static String provideUrl(ServiceComponent2 component, j_2 environmentConfig) {
    return Preconditions.checkNotNullFromProvides(component.provideUrl(environmentConfig));
  }

  @Override
  public String get() {
    return provideUrl(component, (j_2) environmentConfigProvider.get());
  }
}
