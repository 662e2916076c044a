/*
 * Records a metric given as a name plus string-keyed parameters.
 */
package unnamed;

import java.util.Map;

public interface MetricsSink {
    void recordMetric(String name, Map<String, Object> params);
}
