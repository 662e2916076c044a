/*
 * Receives analytics: typed SlothMetricaEvents, named events with a parameter map, and Throwables
 * reported as errors.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.SlothMetricaEvent;

import java.util.Map;

public interface MetricaReporter {
    void reportEvent(SlothMetricaEvent slothMetricaEvent);

    void reportEventWithParams(String name, Map params);

    void reportError(Throwable throwable);
}
