/*
 * Dagger factory that yields OrganizationPrefs from a Context by delegating to
 * SdkModule2.INSTANCE.provideKeyValueStorage through the static provideNetworkClient, which
 * callers that already hold a Context can also use directly.
 */
package com.yandex.messaging.sdk;

import android.content.Context;

import app.organization.OrganizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkClientProvidesFactory implements Factory<OrganizationPrefs> {
  private final Provider<Context> contextProvider;

  private NetworkClientProvidesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrganizationPrefs get() {
    return provideNetworkClient(contextProvider.get());
  }

  public static NetworkClientProvidesFactory create(Provider<Context> contextProvider) {
    return new NetworkClientProvidesFactory(contextProvider);
  }

  public static OrganizationPrefs provideNetworkClient(Context context) {
    // checkNotNullFromProvides rejects a null module result with an exception rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideKeyValueStorage(context));
  }
}
