/*
 * Dagger-style factory that asks ChatTimelineModule for the embedded mini-app container, passing a
 * resolved ExperimentConfig together with the dependency provider itself.
 */
package com.yandex.messaging.internal.view.timeline;

import miniapp2.MiniAppContainer;

import experiments.ExperimentConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondarySourceFactory implements Factory<MiniAppContainer> {
  private final ChatTimelineModule module;

  private final Provider<ExperimentConfig> storageProvider;

  private final Provider dependencyProvider;

  private SecondarySourceFactory(ChatTimelineModule module,
      Provider<ExperimentConfig> storageProvider,
      Provider dependencyProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SecondarySourceFactory create(ChatTimelineModule module,
      Provider<ExperimentConfig> storageProvider,
      Provider dependencyProvider) {
    return new SecondarySourceFactory(module, storageProvider, dependencyProvider);
  }

  public static MiniAppContainer provideSecondarySource(ChatTimelineModule module,
      ExperimentConfig storage, javax.inject.Provider dependency) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideEmbeddedMiniApp(storage, dependency));
  }

  @Override
  public MiniAppContainer get() {
    // The dependency provider is handed over unresolved, leaving the module to decide when to call
    // it; only the config is fetched here, on every get.
    return provideSecondarySource(module, storageProvider.get(), dependencyProvider);
  }
}
