/*
 * Dagger factory that supplies a CallResultListener: get takes an AuthResultHandler from the
 * stored provider and hands it to provideCalls, which asks SdkModule2.INSTANCE.provideCallsService
 * for the result.
 */
package com.yandex.messaging.sdk;

import com.yandex.messaging.calls.AuthResultHandler;
import com.yandex.messaging.calls.CallResultListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CallsProvidesFactory implements Factory<CallResultListener> {
  private final Provider<AuthResultHandler> callsProvider;

  private CallsProvidesFactory(Provider<AuthResultHandler> callsProvider) {
    this.callsProvider = callsProvider;
  }

  @Override
  public CallResultListener get() {
    return provideCalls(callsProvider.get());
  }

  public static CallsProvidesFactory create(Provider<AuthResultHandler> callsProvider) {
    return new CallsProvidesFactory(callsProvider);
  }

  public static CallResultListener provideCalls(AuthResultHandler callsProvider) {
    // checkNotNullFromProvides throws if the module method returned null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideCallsService(callsProvider));
  }
}
