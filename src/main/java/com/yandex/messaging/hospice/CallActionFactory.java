/*
 * Supplies a CallAction for injection: each get() fetches the view arguments Bundle from its
 * provider and passes it to ViewArgumentsModule.provideCallAction, and a null result throws
 * instead of being returned.
 */
package com.yandex.messaging.hospice;

import android.os.Bundle;

import com.yandex.messaging.calls.CallAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CallActionFactory implements Factory<CallAction> {
  private final Provider<Bundle> argumentsProvider;

  private CallActionFactory(Provider<Bundle> argumentsProvider) {
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public CallAction get() {
    return provideCallAction(argumentsProvider.get());
  }

  public static CallActionFactory create(Provider<Bundle> argumentsProvider) {
    return new CallActionFactory(argumentsProvider);
  }

  /**
   * Static so a CallAction can be built from a Bundle the caller already holds;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static CallAction provideCallAction(Bundle arguments) {
    return Preconditions.checkNotNullFromProvides(ViewArgumentsModule.provideCallAction(arguments));
  }
}
