package app.events;

import app.bounds.Bounds;

/**
 * Receives per-item results as accepted or rejected, then a single completion call.
 */
public interface EventSink {
    /**
     * Shared default instance held by the nested holder, which has a private constructor.
     */
    SinkDefaults DEFAULT = SinkDefaults.INSTANCE;

    void onComplete();

    void onAccepted(Object value, int index, Bounds bounds);

    void onRejected(Object value, int index, Bounds bounds);

    final class SinkDefaults {
        static final SinkDefaults INSTANCE = new SinkDefaults();

        private SinkDefaults() {}
    }
}
