/*
 * Gives a typed front over a single measurement service object: each public method forwards its
 * arguments straight to one method of that service and returns its result unchanged. The wrapper
 * keeps no state besides the service reference. It adds no checks or ordering of its own, so null
 * or empty arguments reach the service as given.
 */
package app.analytics16;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.q1_2;

import java.util.List;
import java.util.Map;

public class MeasurementWrapper {

    private final q1_2 measurementService;

    public MeasurementWrapper(q1_2 measurementService) {
        this.measurementService = measurementService;
    }

    public void logEvent(String origin, String name, Bundle params) {
        measurementService.D(origin, name, params);
    }

    public List getConditionalUserProperties(String origin, String propertyName) {
        return measurementService.x(origin, propertyName);
    }

    public int getMaxUserProperties(String origin) {
        return measurementService.m(origin);
    }

    public Map getUserPropertiesMap(String origin, String propertyName, boolean includeInternal) {
        return measurementService.y(origin, propertyName, includeInternal);
    }

    public void logEventParams(String origin, String name, Bundle params) {
        measurementService.F(origin, name, params);
    }

    public void setConditionalUserProperty(Bundle conditionalUserProperty) {
        measurementService.c(conditionalUserProperty);
    }

    public void setUserProperty(String origin, String propertyName, Object value) {
        // The fourth argument is always true here. Callers cannot choose another value through
        // this method; adding that choice would need a new overload.
        measurementService.e(origin, propertyName, value, true);
    }

}
