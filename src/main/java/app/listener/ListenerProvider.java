/*
 * getListener ignores its StartStopCallbacks and returns the shared no-op DocumentListener unless
 * a subclass overrides it.
 */
package app.listener;

import org.jetbrains.annotations.NotNull;

public abstract class ListenerProvider {
    public DocumentListener getListener(@NotNull StartStopCallbacks startStopCallbacks) {
        return DocumentListener.NoOpListener.INSTANCE;
    }
}
