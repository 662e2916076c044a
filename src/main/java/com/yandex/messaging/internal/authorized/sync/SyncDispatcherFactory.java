/*
 * Builds MessageHistorySyncer from six dependencies: a SyncController, a ServerMessageHandler, the
 * cache storage, a coroutine dispatcher, a ChatRequestManager and a MessageBuilder. It wraps
 * nothing in Lazy, so get() resolves every provider before construction, and the SyncController
 * must be obtainable at the moment the syncer is created. create stores the providers, get()
 * forwards their results through newInstance, and each call returns a new MessageHistorySyncer.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.timeline.di.MessageBuilder;

import com.yandex.messaging.internal.authorized.ChatRequestManager;
import com.yandex.messaging.internal.authorized.ServerMessageHandler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncDispatcherFactory implements Factory<MessageHistorySyncer> {
  /**
   * Resolved eagerly; several other factories in this package defer the sync controller behind
   * DoubleCheck.lazy, but this one passes SyncController directly.
   */
  private final Provider<SyncController> controllerProvider;

  private final Provider<ServerMessageHandler> handlerProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  /**
   * Typed on the fully qualified kotlinx.coroutines.CoroutineDispatcher, which differs from the
   * app's CoroutineDispatchers used by other factories here.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  private final Provider<ChatRequestManager> chatRequestManagerProvider;

  private final Provider<MessageBuilder> messageBuilderProvider;

  /**
   * Private; reached only through create.
   */
  private SyncDispatcherFactory(Provider<SyncController> controllerProvider,
      Provider<ServerMessageHandler> handlerProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<MessageBuilder> messageBuilderProvider) {
    this.controllerProvider = controllerProvider;
    this.handlerProvider = handlerProvider;
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.chatRequestManagerProvider = chatRequestManagerProvider;
    this.messageBuilderProvider = messageBuilderProvider;
  }

  public static SyncDispatcherFactory create(Provider<SyncController> controllerProvider,
      Provider<ServerMessageHandler> handlerProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<MessageBuilder> messageBuilderProvider) {
    return new SyncDispatcherFactory(controllerProvider, handlerProvider, storageProvider, dispatcherProvider, chatRequestManagerProvider, messageBuilderProvider);
  }

  /**
   * Static construction path that skips providers, for callers that already hold all six
   * dependencies.
   */
  public static MessageHistorySyncer newInstance(SyncController controller,
      ServerMessageHandler handler, MessengerCacheStorage storage,
      kotlinx.coroutines.CoroutineDispatcher dispatcher, ChatRequestManager chatRequestManager,
      MessageBuilder messageBuilder) {
    return new MessageHistorySyncer(controller, handler, storage, dispatcher, chatRequestManager, messageBuilder);
  }

  @Override
  public MessageHistorySyncer get() {
    // The arguments are passed in the same order as the MessageHistorySyncer constructor. The
    // provider of kotlinx.coroutines.CoroutineDispatcher fills the dispatcher slot.
    return newInstance(controllerProvider.get(), handlerProvider.get(), storageProvider.get(), dispatcherProvider.get(), chatRequestManagerProvider.get(), messageBuilderProvider.get());
  }
}
