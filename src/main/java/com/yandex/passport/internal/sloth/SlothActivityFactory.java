/*
 * Supplies a NetworkStatusProvider built from an Activity and a CoroutineScopes set. The providers
 * stay unresolved until get(), which resolves both and constructs a new NetworkStatusProvider on
 * every call. newInstance offers the same construction for callers that already hold the values.
 */
package com.yandex.passport.internal.sloth;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothActivityFactory implements Factory<NetworkStatusProvider> {
  private final Provider<Activity> activityProvider;

  private final Provider<CoroutineScopes> coroutineProvider;

  public SlothActivityFactory(Provider<Activity> activityProvider,
      Provider<CoroutineScopes> coroutineProvider) {
    this.activityProvider = activityProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static SlothActivityFactory create(Provider<Activity> activityProvider,
      Provider<CoroutineScopes> coroutineProvider) {
    return new SlothActivityFactory(activityProvider, coroutineProvider);
  }

  public static NetworkStatusProvider newInstance(Activity activityProvider,
      CoroutineScopes coroutineProvider) {
    return new NetworkStatusProvider(activityProvider, coroutineProvider);
  }

  /**
   * The Activity is fetched on every call, so each result uses whichever Activity the provider
   * returns at that moment.
   */
  @Override
  public NetworkStatusProvider get() {
    return newInstance(activityProvider.get(), coroutineProvider.get());
  }
}
