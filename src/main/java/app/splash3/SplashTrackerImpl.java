/*
 * Sends each splash screen event to the shared AppAnalytics instance with an empty parameter map,
 * so the event name is the only data recorded.
 */
package app.splash3;

import com.lanvivan.analytics.AppAnalytics;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

public final class SplashTrackerImpl implements SplashTracker {

    /**
     * The class holds no state, so an empty constructor is enough for the injector to create it.
     */
    @Inject
    public SplashTrackerImpl() {
    }

    @Override
    public void trackStateSuccess() {
        AppAnalytics.INSTANCE.trackEventWithMap("screen/splash/stateSuccess", MapsKt.emptyMap());
    }

    @Override
    public void trackClosed() {
        AppAnalytics.INSTANCE.trackEventWithMap("screen/splash/closed", MapsKt.emptyMap());
    }

    @Override
    public void trackStateEmpty() {
        AppAnalytics.INSTANCE.trackEventWithMap("screen/splash/stateEmpty", MapsKt.emptyMap());
    }

}
