package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.internal.view.timeline.BaseMessageTimelineAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Combines a timeline adapter and an AccountUpgradeReporter into a new AudioBookDataAdapter on
 * every get().
 */
public final class ThreadListSessionFactory implements Factory<AudioBookDataAdapter> {
  private final Provider<BaseMessageTimelineAdapter> timelineProvider;

  private final Provider<AccountUpgradeReporter> presenterProvider;

  private ThreadListSessionFactory(Provider<BaseMessageTimelineAdapter> timelineProvider,
      Provider<AccountUpgradeReporter> presenterProvider) {
    this.timelineProvider = timelineProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AudioBookDataAdapter get() {
    // Both providers are resolved on each call, adapter first.
    return newInstance(timelineProvider.get(), presenterProvider.get());
  }

  public static ThreadListSessionFactory create(
      Provider<BaseMessageTimelineAdapter> timelineProvider,
      Provider<AccountUpgradeReporter> presenterProvider) {
    return new ThreadListSessionFactory(timelineProvider, presenterProvider);
  }

  /**
   * Argument order matches the AudioBookDataAdapter constructor.
   */
  public static AudioBookDataAdapter newInstance(BaseMessageTimelineAdapter timeline,
      AccountUpgradeReporter presenter) {
    return new AudioBookDataAdapter(timeline, presenter);
  }
}
