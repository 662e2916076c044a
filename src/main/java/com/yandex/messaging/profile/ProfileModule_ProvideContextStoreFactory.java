/*
 * Supplies a ClipboardController that the ProfileModule builds from an Android Context. get()
 * pulls a context from the provider and passes it, with the stored module, to provideContextStore,
 * which calls module.provideClipboardController.
 */
package com.yandex.messaging.profile;

import app.common.ClipboardController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideContextStoreFactory implements Factory<ClipboardController> {
  /**
   * Captured once in create(); every get() uses this same module instance.
   */
  private final ProfileModule module;

  private final Provider<android.content.Context> contextProvider;

  private ProfileModule_ProvideContextStoreFactory(ProfileModule module,
      Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ClipboardController provideContextStore(ProfileModule module,
      android.content.Context context) {
    // A null from the module becomes a NullPointerException here instead of a null binding.
    return Preconditions.checkNotNullFromProvides(module.provideClipboardController(context));
  }

  @Override
  public ClipboardController get() {
    return provideContextStore(module, contextProvider.get());
  }

  public static ProfileModule_ProvideContextStoreFactory create(ProfileModule module,
      Provider<android.content.Context> contextProvider) {
    return new ProfileModule_ProvideContextStoreFactory(module, contextProvider);
  }
}
