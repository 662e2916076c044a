/*
 * Contract for recording Showcase events, Evgen analytics object types and Showcase errors.
 */
package app.showcase2;

import app.showcase.Showcase;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

public interface AnalyticsSink {
    void trackEvent(Showcase event);

    void trackObject(EvgenAnalytics.ObjectType type);

    void trackError(Showcase error);
}
