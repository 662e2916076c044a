package app.metrics;

import io.opentelemetry.sdk.metrics.InstrumentType;
import io.opentelemetry.sdk.metrics.d_2;

public interface ReaderFactory {

    /**
     * Creates a reader for the given OpenTelemetry instrument type.
     */
    public d_2 create(InstrumentType instrumentType);

}
