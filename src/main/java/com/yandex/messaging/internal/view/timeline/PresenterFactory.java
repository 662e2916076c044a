/*
 * Dagger factory for MessageTimelineAdapter. get resolves five providers and passes their values,
 * in declaration order, to newInstance, which calls the adapter constructor. Field and parameter
 * names do not match the types they carry, so go by the generic types when rewiring: view holder
 * factory, visibility checker, range reader, plugin controller, then experiment config. Each get
 * builds a new adapter.
 */
package com.yandex.messaging.internal.view.timeline;

import app.di.module.PluginController;

import com.yandex.messaging.internal.MessageVisibilityChecker;
import com.yandex.messaging.internal.storage.MessagesRangeReader;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<MessageTimelineAdapter> {
  /**
   * Supplies the TimelineViewHolderFactory, the adapter's first argument.
   */
  private final Provider<TimelineViewHolderFactory> repositoryProvider;

  private final Provider<MessageVisibilityChecker> messageRepositoryProvider;

  private final Provider<MessagesRangeReader> storageProvider;

  /**
   * Supplies the PluginController, the fourth argument.
   */
  private final Provider<PluginController> clockProvider;

  /**
   * Supplies the ExperimentConfig, the last argument.
   */
  private final Provider<ExperimentConfig> dispatcherProvider;

  private PresenterFactory(Provider<TimelineViewHolderFactory> repositoryProvider,
      Provider<MessageVisibilityChecker> messageRepositoryProvider,
      Provider<MessagesRangeReader> storageProvider, Provider<PluginController> clockProvider,
      Provider<ExperimentConfig> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MessageTimelineAdapter get() {
    return newInstance(repositoryProvider.get(), messageRepositoryProvider.get(), storageProvider.get(), clockProvider.get(), dispatcherProvider.get());
  }

  public static PresenterFactory create(Provider<TimelineViewHolderFactory> repositoryProvider,
      Provider<MessageVisibilityChecker> messageRepositoryProvider,
      Provider<MessagesRangeReader> storageProvider, Provider<PluginController> clockProvider,
      Provider<ExperimentConfig> dispatcherProvider) {
    return new PresenterFactory(repositoryProvider, messageRepositoryProvider, storageProvider, clockProvider, dispatcherProvider);
  }

  /**
   * Parameter names follow the fields, not the types: the MessagesRangeReader arrives as storage
   * and the ExperimentConfig as dispatcher.
   */
  public static MessageTimelineAdapter newInstance(TimelineViewHolderFactory repository,
      MessageVisibilityChecker messageRepository, MessagesRangeReader storage,
      PluginController clock, ExperimentConfig dispatcher) {
    return new MessageTimelineAdapter(repository, messageRepository, storage, clock, dispatcher);
  }
}
