/*
 * Receives Document objects and changes to the enabled state; NoOpListener is a single shared
 * instance that ignores both, for callers that need a listener doing nothing.
 */
package app.listener;

import flex.core.model.Document;

public interface DocumentListener {
    void onDocument(Document document);
    void onEnabledChanged(boolean enabled);

    final class NoOpListener implements DocumentListener {
        @Override public void onDocument(Document doc) {}
        @Override public void onEnabledChanged(boolean enabled) {}
        public static final NoOpListener INSTANCE = new NoOpListener();

        private NoOpListener() {}
    }
}
