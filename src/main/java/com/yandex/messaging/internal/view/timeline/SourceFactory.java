/*
 * Dagger-style factory that obtains the dialog mini-app container from ChatTimelineModule, given a
 * freshly resolved ExperimentConfig and the unresolved dependency provider.
 */
package com.yandex.messaging.internal.view.timeline;

import miniapp2.MiniAppContainer;

import experiments.ExperimentConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SourceFactory implements Factory<MiniAppContainer> {
  private final ChatTimelineModule module;

  private final Provider<ExperimentConfig> storageProvider;

  private final Provider dependencyProvider;

  private SourceFactory(ChatTimelineModule module, Provider<ExperimentConfig> storageProvider,
      Provider dependencyProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SourceFactory create(ChatTimelineModule module,
      Provider<ExperimentConfig> storageProvider,
      Provider dependencyProvider) {
    return new SourceFactory(module, storageProvider, dependencyProvider);
  }

  public static MiniAppContainer provideSource(ChatTimelineModule module, ExperimentConfig storage,
      javax.inject.Provider dependency) {
    // A null result from provideDialogMiniApp makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideDialogMiniApp(storage, dependency));
  }

  @Override
  public MiniAppContainer get() {
    // Nothing is cached, so each get calls the module again; any reuse of the container is up to
    // the module.
    return provideSource(module, storageProvider.get(), dependencyProvider);
  }
}
