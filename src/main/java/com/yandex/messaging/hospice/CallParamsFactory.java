/*
 * Supplies CallParams for injection: each get() fetches the view arguments Bundle and hands it to
 * ViewArgumentsModule.provideCallParams.
 */
package com.yandex.messaging.hospice;

import android.os.Bundle;

import com.yandex.messaging.internal.entities.message.calls.CallParams;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallParamsFactory implements Factory<CallParams> {
  private final Provider<Bundle> argumentsProvider;

  private CallParamsFactory(Provider<Bundle> argumentsProvider) {
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public CallParams get() {
    return provideCallParams(argumentsProvider.get());
  }

  public static CallParamsFactory create(Provider<Bundle> argumentsProvider) {
    return new CallParamsFactory(argumentsProvider);
  }

  /**
   * No not-null check wraps this result, unlike the call action and chat request factories, so
   * whatever the module returns, null included, reaches the caller.
   */
  public static CallParams provideCallParams(Bundle arguments) {
    return ViewArgumentsModule.provideCallParams(arguments);
  }
}
