/*
 * Chooses an OpenTelemetry Aggregation for each InstrumentType it is given.
 */
package app.metrics;

import io.opentelemetry.sdk.metrics.InstrumentType;
import io.opentelemetry.sdk.metrics.Aggregation;

public interface ReaderFactory {

    public Aggregation create(InstrumentType instrumentType);

}
