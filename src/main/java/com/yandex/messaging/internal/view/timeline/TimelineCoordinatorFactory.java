/*
 * Dagger factory for AuthorBadgeDecoration. get resolves the Activity, FontProvider,
 * ViewInvalidator and TimelineOffsetCalculator at once, wraps the display-name provider in a Lazy,
 * and passes all five to newInstance, which calls the decoration constructor. create only stores
 * the providers.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import app.fonts2.FontProvider;
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get builds a new AuthorBadgeDecoration; the UserDisplayNameProvider is passed lazily rather than
 * resolved immediately.
 */
public final class TimelineCoordinatorFactory implements Factory<AuthorBadgeDecoration> {
  private final Provider<Activity> activityProvider;

  private final Provider<FontProvider> themeProvider;

  /**
   * Despite its name, a plain Provider; get turns it into a Lazy for each new decoration.
   */
  private final Provider<UserDisplayNameProvider> lazyProvider;

  private final Provider<ViewInvalidator> stateProvider;

  private final Provider<TimelineOffsetCalculator> callbacksProvider;

  private TimelineCoordinatorFactory(Provider<Activity> activityProvider,
      Provider<FontProvider> themeProvider, Provider<UserDisplayNameProvider> lazyProvider,
      Provider<ViewInvalidator> stateProvider,
      Provider<TimelineOffsetCalculator> callbacksProvider) {
    this.activityProvider = activityProvider;
    this.themeProvider = themeProvider;
    this.lazyProvider = lazyProvider;
    this.stateProvider = stateProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public AuthorBadgeDecoration get() {
    // DoubleCheck.lazy resolves the provider on the first Lazy.get and reuses that value
    // afterwards. A new Lazy is made per call, so each decoration caches its own display-name
    // provider.
    return newInstance(activityProvider.get(), themeProvider.get(), DoubleCheck.lazy(lazyProvider), stateProvider.get(), callbacksProvider.get());
  }

  public static TimelineCoordinatorFactory create(Provider<Activity> activityProvider,
      Provider<FontProvider> themeProvider, Provider<UserDisplayNameProvider> lazyProvider,
      Provider<ViewInvalidator> stateProvider,
      Provider<TimelineOffsetCalculator> callbacksProvider) {
    return new TimelineCoordinatorFactory(activityProvider, themeProvider, lazyProvider, stateProvider, callbacksProvider);
  }

  /**
   * The parameter named themeProvider receives a FontProvider value, stateProvider a
   * ViewInvalidator and callbacksProvider a TimelineOffsetCalculator; none of these are providers.
   */
  public static AuthorBadgeDecoration newInstance(Activity activity, FontProvider themeProvider,
      Lazy<UserDisplayNameProvider> lazyProvider, ViewInvalidator stateProvider,
      TimelineOffsetCalculator callbacksProvider) {
    return new AuthorBadgeDecoration(activity, themeProvider, lazyProvider, stateProvider, callbacksProvider);
  }
}
