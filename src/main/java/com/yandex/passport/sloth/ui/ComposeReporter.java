/*
 * Reports SlothMetricaEvents, or named events with a parameter map; unlike MetricaReporter, it has
 * no error method.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothMetricaEvent;

import java.util.Map;

public interface ComposeReporter {
    void reportEvent(SlothMetricaEvent slothMetricaEvent);

    void reportEventWithParams(String name, Map params);
}
