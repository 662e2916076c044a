/*
 * Exposes only a static helper that fetches PaymentToken from RepositoryComponent.provideToken and
 * rejects null. The class is abstract, so it cannot be instantiated itself, and it defines no
 * get().
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.PaymentToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TokenFactory implements Factory<PaymentToken> {
  public static PaymentToken provideToken(RepositoryComponent component) {
    return Preconditions.checkNotNullFromProvides(component.provideToken());
  }
}
