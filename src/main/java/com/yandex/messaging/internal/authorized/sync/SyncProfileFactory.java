/*
 * Builds SyncDependencies from a UserComponentManager, a ProfileCoroutineScope and
 * ThreadChatConfig. create records the providers. get() resolves all three eagerly and hands them
 * through newInstance in constructor order, so each call returns a new SyncDependencies. Nothing
 * is wrapped in Lazy, so every provider must be able to answer at the moment get() runs.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.internal.ThreadChatConfig;
import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncProfileFactory implements Factory<SyncDependencies> {
  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<ProfileCoroutineScope> scopeProvider;

  private final Provider<ThreadChatConfig> configProvider;

  private SyncProfileFactory(Provider<UserComponentManager> userComponentManagerProvider,
      Provider<ProfileCoroutineScope> scopeProvider, Provider<ThreadChatConfig> configProvider) {
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
  }

  /**
   * This is the only way to obtain the factory, since its constructor is private.
   */
  public static SyncProfileFactory create(
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<ProfileCoroutineScope> scopeProvider, Provider<ThreadChatConfig> configProvider) {
    return new SyncProfileFactory(userComponentManagerProvider, scopeProvider, configProvider);
  }

  public static SyncDependencies newInstance(UserComponentManager userComponentManager,
      ProfileCoroutineScope scope, ThreadChatConfig config) {
    return new SyncDependencies(userComponentManager, scope, config);
  }

  @Override
  public SyncDependencies get() {
    // Providers are read left to right, matching the parameter order of the SyncDependencies
    // constructor.
    return newInstance(userComponentManagerProvider.get(), scopeProvider.get(), configProvider.get());
  }
}
