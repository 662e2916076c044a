package app.events;

import androidx.compose.ui.geometry.Rect;

/**
 * Callbacks of a showcase section: its "all" button, an item shown (accepted) and an item clicked
 * (rejected), each item with its index and window bounds.
 */
public interface EventSink {
    /**
     * Shared default instance held by the nested holder, which has a private constructor.
     */
    SinkDefaults DEFAULT = SinkDefaults.INSTANCE;

    void onAllClick();

    void onAccepted(Object value, int index, Rect bounds);

    void onRejected(Object value, int index, Rect bounds);

    final class SinkDefaults {
        static final SinkDefaults INSTANCE = new SinkDefaults();

        private SinkDefaults() {}
    }
}
