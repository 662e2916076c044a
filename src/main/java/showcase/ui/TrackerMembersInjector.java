/*
 * Field injector that stores the given SeriesNavigator in a ShowcaseContainerFragment's
 * showcaseGraph field.
 */
package showcase.ui;

import app.navigation.SeriesNavigator;

import dagger.MembersInjector;

public abstract class TrackerMembersInjector implements MembersInjector {
  public static void injectTracker(ShowcaseContainerFragment instance, SeriesNavigator tracker) {
    instance.showcaseGraph = tracker;
  }
}
