/*
 * Builds AddChatFolderDialogViewModel from eight dependencies: a Handler, a sync controller held
 * as Lazy, a ChatRequestManager, ThreadChatConfig, the cache storage, a ReportSender, an
 * AppMetricaReporter and a LifecycleDispatcher. create stores one provider per dependency. get()
 * resolves seven of them eagerly and wraps only the raw sync controller provider in
 * DoubleCheck.lazy. Values move through newInstance in constructor order, and every get()
 * constructs a new view model.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Handler;

import app.report.ReportSender;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.ThreadChatConfig;
import com.yandex.messaging.internal.authorized.ChatRequestManager;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncPresenterFactory implements Factory<AddChatFolderDialogViewModel> {
  private final Provider<Handler> handlerProvider;

  /**
   * Raw provider for the sync controller; it is touched only inside get(), where DoubleCheck.lazy
   * defers the call until the view model first reads the Lazy.
   */
  private final Provider syncControllerProvider;

  private final Provider<ChatRequestManager> chatRequestManagerProvider;

  private final Provider<ThreadChatConfig> configProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  /**
   * Supplies the ReportSender, which reaches the view model as logSender.
   */
  private final Provider<ReportSender> logSenderProvider;

  private final Provider<AppMetricaReporter> messengerProvider;

  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  private SyncPresenterFactory(Provider<Handler> handlerProvider,
      Provider syncControllerProvider,
      Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<ThreadChatConfig> configProvider, Provider<MessengerCacheStorage> storageProvider,
      Provider<ReportSender> logSenderProvider,
      Provider<AppMetricaReporter> messengerProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
    this.handlerProvider = handlerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.chatRequestManagerProvider = chatRequestManagerProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.logSenderProvider = logSenderProvider;
    this.messengerProvider = messengerProvider;
    this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
  }

  public static SyncPresenterFactory create(Provider<Handler> handlerProvider,
      Provider syncControllerProvider,
      Provider<ChatRequestManager> chatRequestManagerProvider,
      Provider<ThreadChatConfig> configProvider, Provider<MessengerCacheStorage> storageProvider,
      Provider<ReportSender> logSenderProvider,
      Provider<AppMetricaReporter> messengerProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
    return new SyncPresenterFactory(handlerProvider, syncControllerProvider, chatRequestManagerProvider, configProvider, storageProvider, logSenderProvider, messengerProvider, lifecycleDispatcherProvider);
  }

  /**
   * Parameter order mirrors the view model constructor; with eight positional arguments, the
   * fields, create and get() must all stay in that same order.
   */
  public static AddChatFolderDialogViewModel newInstance(Handler handler,
      Lazy syncController, ChatRequestManager chatRequestManager,
      ThreadChatConfig config, MessengerCacheStorage storage, ReportSender logSender,
      AppMetricaReporter messenger, LifecycleDispatcher lifecycleDispatcher) {
    return new AddChatFolderDialogViewModel(handler, syncController, chatRequestManager, config, storage, logSender, messenger, lifecycleDispatcher);
  }

  @Override
  public AddChatFolderDialogViewModel get() {
    // A fresh DoubleCheck per call means each view model from this factory makes its own provider
    // call for the sync controller, on its first access.
    return newInstance(handlerProvider.get(), DoubleCheck.lazy(syncControllerProvider), chatRequestManagerProvider.get(), configProvider.get(), storageProvider.get(), logSenderProvider.get(), messengerProvider.get(), lifecycleDispatcherProvider.get());
  }
}
