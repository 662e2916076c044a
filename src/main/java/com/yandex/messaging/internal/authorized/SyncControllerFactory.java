/*
 * Dagger factory that builds a new RecommendedChatsLoader on each get. It holds seven providers,
 * resolves every one of them at call time, and passes the values straight to the constructor in a
 * fixed order: request manager, chat list state, API, reporter, clock, experiment config and
 * looper.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.ChatListState;

import app.common.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class SyncControllerFactory implements Factory<RecommendedChatsLoader> {
  private final Provider<ChatRequestManager> requestManagerProvider;

  private final Provider<ChatListState> chatListStateProvider;

  private final Provider<MessagingApi> apiProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private final Provider<TimeProvider> clockProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  /**
   * Unqualified here, so which looper reaches the loader is decided by the graph binding.
   */
  private final Provider<Looper> looperProvider;

  private SyncControllerFactory(
      Provider<ChatRequestManager> requestManagerProvider,
      Provider<ChatListState> chatListStateProvider,
      Provider<MessagingApi> apiProvider,
      Provider<AppMetricaReporter> reporterProvider,
      Provider<TimeProvider> clockProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<Looper> looperProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.chatListStateProvider = chatListStateProvider;
    this.apiProvider = apiProvider;
    this.reporterProvider = reporterProvider;
    this.clockProvider = clockProvider;
    this.experimentConfigProvider = experimentConfigProvider;
    this.looperProvider = looperProvider;
  }

  /**
   * Stores the seven providers without resolving any of them, so building the factory creates none
   * of the dependencies.
   */
  public static SyncControllerFactory create(
      Provider<ChatRequestManager> requestManagerProvider,
      Provider<ChatListState> chatListStateProvider,
      Provider<MessagingApi> apiProvider,
      Provider<AppMetricaReporter> reporterProvider,
      Provider<TimeProvider> clockProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<Looper> looperProvider) {
    return new SyncControllerFactory(
        requestManagerProvider,
        chatListStateProvider,
        apiProvider,
        reporterProvider,
        clockProvider,
        experimentConfigProvider,
        looperProvider);
  }

  /**
   * Direct path for callers that hold resolved values; it uses the same argument order as the
   * constructor.
   */
  public static RecommendedChatsLoader newInstance(
      ChatRequestManager chatRequestManager,
      ChatListState chatListState,
      MessagingApi api,
      AppMetricaReporter reporter,
      TimeProvider timeProvider,
      ExperimentConfig experimentConfig,
      Looper looper) {
    return new RecommendedChatsLoader(
      chatRequestManager,
      chatListState,
      api,
      reporter,
      timeProvider,
      experimentConfig,
      looper
    );
  }

  @Override
  public RecommendedChatsLoader get() {
    // Returns a new instance on every call; this factory scopes and caches nothing.
    return newInstance(
        requestManagerProvider.get(),
        chatListStateProvider.get(),
        apiProvider.get(),
        reporterProvider.get(),
        clockProvider.get(),
        experimentConfigProvider.get(),
        looperProvider.get());
  }
}
