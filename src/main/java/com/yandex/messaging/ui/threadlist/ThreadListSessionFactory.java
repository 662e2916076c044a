/*
 * Pairs a MessageTimelineAdapter with an AccountUpgradeReporter. create stores both providers, and
 * get() resolves them and passes them to newInstance.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.internal.view.timeline.MessageTimelineAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Combines a timeline adapter and an AccountUpgradeReporter into a new ThreadListAdapter on
 * every get().
 */
public final class ThreadListSessionFactory implements Factory<ThreadListAdapter> {
  private final Provider<MessageTimelineAdapter> timelineProvider;

  private final Provider<AccountUpgradeReporter> presenterProvider;

  private ThreadListSessionFactory(Provider<MessageTimelineAdapter> timelineProvider,
      Provider<AccountUpgradeReporter> presenterProvider) {
    this.timelineProvider = timelineProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ThreadListAdapter get() {
    // The timeline provider is read before the reporter provider. This factory caches nothing, so
    // whether two adapters share a reporter depends only on what the reporter provider returns.
    return newInstance(timelineProvider.get(), presenterProvider.get());
  }

  public static ThreadListSessionFactory create(
      Provider<MessageTimelineAdapter> timelineProvider,
      Provider<AccountUpgradeReporter> presenterProvider) {
    return new ThreadListSessionFactory(timelineProvider, presenterProvider);
  }

  /**
   * Argument order matches the ThreadListAdapter constructor.
   */
  public static ThreadListAdapter newInstance(MessageTimelineAdapter timeline,
      AccountUpgradeReporter presenter) {
    return new ThreadListAdapter(timeline, presenter);
  }
}
