/*
 * Dagger factory that builds a TimelinePresenter around a TimelineMessageActions. create stores
 * the provider and get resolves it on each call. newInstance is the one place here that calls the
 * TimelinePresenter constructor.
 */
package com.yandex.messaging.internal.view.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class TimelinePresenterFactory implements Factory<TimelinePresenter> {
  private final Provider<TimelineMessageActions> adapterProvider;

  private TimelinePresenterFactory(Provider<TimelineMessageActions> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public TimelinePresenter get() {
    return newInstance(adapterProvider.get());
  }

  public static TimelinePresenterFactory create(Provider<TimelineMessageActions> adapterProvider) {
    return new TimelinePresenterFactory(adapterProvider);
  }

  public static TimelinePresenter newInstance(TimelineMessageActions arg0) {
    return new TimelinePresenter(arg0);
  }
}
