/*
 * Builds a ProfileDirectory from an Android Context. get() pulls a context from the stored
 * provider on every call and passes it to provideAccount, so each call yields a new instance.
 */
package com.yandex.messaging.profile;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileModule_ProvideAccountFactory implements Factory<ProfileDirectory> {
  private final Provider<android.content.Context> contextProvider;

  private ProfileModule_ProvideAccountFactory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Constructs with new, so the result can never be null and no not-null check is needed, unlike
   * the module-backed factories.
   */
  public static ProfileDirectory provideAccount(android.content.Context context) {
    return new ProfileDirectory(context);
  }

  @Override
  public ProfileDirectory get() {
    return provideAccount(contextProvider.get());
  }

  public static ProfileModule_ProvideAccountFactory create(
      Provider<android.content.Context> contextProvider) {
    return new ProfileModule_ProvideAccountFactory(contextProvider);
  }
}
